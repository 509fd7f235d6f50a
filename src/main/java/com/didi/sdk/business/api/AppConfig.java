package com.didi.sdk.business.api;

/** Another name for the app's package facts. */
public final class AppConfig {
    private AppConfig() {
    }

    public static AppInfo instance() {
        return AppInfo.getInstance();
    }
}
