package com.didi.sdk.business.api;

/** Another name for the driver's location. */
public final class BusinessLocation {
    private BusinessLocation() {
    }

    public static LocationService getInstance() {
        return LocationService.getInstance();
    }
}
