package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class LoginServiceProvider {
    private LoginServiceProvider() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
