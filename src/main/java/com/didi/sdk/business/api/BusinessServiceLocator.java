package com.didi.sdk.business.api;

/** Another name for the app and its Activities. */
public final class BusinessServiceLocator {
    private BusinessServiceLocator() {
    }

    public static AppHolder getInstance() {
        return AppHolder.getInstance();
    }
}
