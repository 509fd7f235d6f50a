package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class UserInfoProvider {
    private UserInfoProvider() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
