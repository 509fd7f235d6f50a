package com.didi.sdk.business.api;

/** Another name for the remote switches. */
public final class ApolloManager {
    private ApolloManager() {
    }

    public static ToggleService getInstance() {
        return ToggleService.getInstance();
    }
}
