package com.didi.sdk.business.api;

/** Another name for the app's event tracker. */
public final class EventTracker {
    private EventTracker() {
    }

    public static BusinessTracker getInstance() {
        return BusinessTracker.getInstance();
    }
}
