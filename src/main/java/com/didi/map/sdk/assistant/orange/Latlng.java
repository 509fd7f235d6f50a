package com.didi.map.sdk.assistant.orange;

/** The assistant's position type: the map's common LatLng. */
public class Latlng extends com.didi.common.map.model.LatLng {

    public Latlng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
