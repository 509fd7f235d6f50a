package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class AccountService {
    private AccountService() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
