package com.didi.sdk.business.api;

/** Another name for the backend URLs. */
public final class HostProvider {
    private HostProvider() {
    }

    public static ApiUrlProvider getInstance() {
        return ApiUrlProvider.getInstance();
    }
}
