package com.didi.map.sdk.assistant.orange;

import com.didi.common.map.model.LatLng;

/** The assistant's position type: the map's common LatLng. */
public class Latlng extends LatLng {

    public Latlng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
