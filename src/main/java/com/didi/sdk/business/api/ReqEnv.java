package com.didi.sdk.business.api;

/** Another name for the request environment. */
public final class ReqEnv {
    private ReqEnv() {
    }

    public static RequestEnv getInstance() {
        return RequestEnv.getInstance();
    }
}
