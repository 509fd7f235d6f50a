package com.didi.sdk.business.api;

/** Another name for the backend URLs. */
public final class UrlConfig {
    private UrlConfig() {
    }

    public static ApiUrlProvider getInstance() {
        return ApiUrlProvider.getInstance();
    }
}
