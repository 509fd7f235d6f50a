package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class DriverInfo {
    private DriverInfo() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
