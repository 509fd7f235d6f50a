package com.didi.sdk.business.api;

/** Another name for the app's language. */
public final class BusinessEnvironment {
    private BusinessEnvironment() {
    }

    public static LocaleServiceProvider getInstance() {
        return LocaleServiceProvider.getInstance();
    }
}
