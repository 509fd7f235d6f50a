package com.didi.sdk.business.api;

/** Another name for the app's package facts. */
public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    public static AppInfo getInstance() {
        return AppInfo.getInstance();
    }
}
