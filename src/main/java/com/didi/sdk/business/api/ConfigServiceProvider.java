package com.didi.sdk.business.api;

import java.util.HashMap;

/** Server-given config. */
public final class ConfigServiceProvider {
    private ConfigServiceProvider() {
    }

    /** A URL the app calls back after an action, with its params; filled from JSON. */
    public static class ApiCallbackInfo {
        public String callbackUrl;
        public HashMap<String, Object> callbackParam;
    }
}
