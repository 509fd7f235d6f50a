package com.didi.sdk.business.api;

/** Another name for the backend URLs. */
public final class PayApi {
    private PayApi() {
    }

    public static ApiUrlProvider getInstance() {
        return ApiUrlProvider.getInstance();
    }
}
