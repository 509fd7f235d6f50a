package com.didi.sdk.business.api;

/** Another name for the driver's location. */
public final class CityInfoManager {
    private CityInfoManager() {
    }

    public static LocationService instance() {
        return LocationService.getInstance();
    }
}
