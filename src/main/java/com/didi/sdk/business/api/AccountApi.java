package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class AccountApi {
    private AccountApi() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
