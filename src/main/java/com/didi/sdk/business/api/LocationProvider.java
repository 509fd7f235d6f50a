package com.didi.sdk.business.api;

/** The driver's location as request params take it: text. */
public final class LocationProvider {

    private static final LocationProvider INSTANCE = new LocationProvider();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public String getLat() {
        return String.valueOf(LocationService.getInstance().getLat());
    }

    public String getLng() {
        return String.valueOf(LocationService.getInstance().getLng());
    }

    public String getCityId() {
        return LocationService.getInstance().getCityId();
    }
}
