// Stand-in for the map SDK's bounds: the south-west and north-east corners around some points.
package com.didi.map.outer.model;

import java.util.List;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The smallest bounds that hold all the points, or null for none. */
    public static LatLngBounds of(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double s = 90, w = 180, n = -90, e = -180;
        for (LatLng p : points) {
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
        }
        return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
    }

}
