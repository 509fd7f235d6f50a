package com.didi.sdk.business.api;

/** Which backend environment requests go to: 0 the release one, another number a test one. */
public final class RequestEnv {

    private static final RequestEnv INSTANCE = new RequestEnv();
    private volatile int env;

    public static RequestEnv getInstance() {
        return INSTANCE;
    }

    public void setEnvValue(int env) {
        this.env = env;
    }

    public int getEnvValue() {
        return env;
    }
}
