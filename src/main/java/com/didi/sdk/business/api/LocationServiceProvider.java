package com.didi.sdk.business.api;

/** Another name for the driver's location. */
public final class LocationServiceProvider {
    private LocationServiceProvider() {
    }

    public static LocationService getInstance() {
        return LocationService.getInstance();
    }
}
