// Stand-in for the map SDK's camera update: a new centre and, if given, a new zoom.
package com.didi.common.map.model;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target, zoom != null ? zoom : from.zoom);
    }
}
