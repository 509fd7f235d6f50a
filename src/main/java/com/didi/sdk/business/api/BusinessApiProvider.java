/*
 * Returns the BusinessConfig singleton on each call and keeps no state of its own.
 */
package com.didi.sdk.business.api;

/** Hands out the current business line's settings. */
public final class BusinessApiProvider {

    private static final BusinessApiProvider INSTANCE = new BusinessApiProvider();

    public static BusinessApiProvider getInstance() {
        return INSTANCE;
    }

    public BusinessConfig getBusinessConfig() {
        return BusinessConfig.getInstance();
    }
}
