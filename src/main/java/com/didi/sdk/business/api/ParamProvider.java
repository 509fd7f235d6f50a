package com.didi.sdk.business.api;

/** The common params that outside SDKs ask the app for. */
public final class ParamProvider {
    private ParamProvider() {
    }

    public interface Callback {
        int getPlatform();

        String getAppKey();

        String getPayHost();

        String getHost();
    }
}
