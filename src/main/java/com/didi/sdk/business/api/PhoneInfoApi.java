package com.didi.sdk.business.api;

/** Another name for the login state. */
public final class PhoneInfoApi {
    private PhoneInfoApi() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
