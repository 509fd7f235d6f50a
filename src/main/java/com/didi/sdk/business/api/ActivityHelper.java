package com.didi.sdk.business.api;

/** Another name for the app and its Activities. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static AppHolder getInstance() {
        return AppHolder.getInstance();
    }
}
