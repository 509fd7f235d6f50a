package com.didi.sdk.business.api;

/** Another name for the app and its Activities. */
public final class ActivityStackApi {
    private ActivityStackApi() {
    }

    public static AppHolder getInstance() {
        return AppHolder.getInstance();
    }
}
