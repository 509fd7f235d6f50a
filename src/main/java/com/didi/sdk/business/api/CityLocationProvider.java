package com.didi.sdk.business.api;

/** Another name for the driver's location. */
public final class CityLocationProvider {
    private CityLocationProvider() {
    }

    public static LocationService getInstance() {
        return LocationService.getInstance();
    }
}
