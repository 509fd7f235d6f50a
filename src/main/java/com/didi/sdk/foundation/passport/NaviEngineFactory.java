package com.didi.sdk.foundation.passport;

import com.didi.sdk.business.api.LoginApi;

/** Another name, in the passport package, for the login state (the driver's phone and ids). */
public final class NaviEngineFactory {
    private NaviEngineFactory() {
    }

    public static LoginApi getInstance() {
        return LoginApi.getInstance();
    }
}
