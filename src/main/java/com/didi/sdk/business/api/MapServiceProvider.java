package com.didi.sdk.business.api;

/** What the map module is asked for. */
public final class MapServiceProvider {
    private MapServiceProvider() {
    }

    /** A place to navigate to. */
    public static final class NavInfo {
        public final double lat;
        public final double lng;
        public final String name;

        public NavInfo(double lat, double lng, String name) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
        }
    }
}
