package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class LoginManager {
    private LoginManager() {
    }

    public static LoginApi instance() {
        return LoginApi.getInstance();
    }
}
