package com.didi.sdk.business.api;

/** Another name for the app's package facts. */
public final class AppInfoApi {
    private AppInfoApi() {
    }

    public static AppInfo get() {
        return AppInfo.getInstance();
    }
}
