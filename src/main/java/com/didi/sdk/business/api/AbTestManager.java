package com.didi.sdk.business.api;

/** Another name for the remote switches. */
public final class AbTestManager {
    private AbTestManager() {
    }

    public static ToggleService instance() {
        return ToggleService.getInstance();
    }
}
