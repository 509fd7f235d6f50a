package com.didi.sdk.business.api;

/** Another name for the app's language. */
public final class Api {
    private Api() {
    }

    public static LocaleServiceProvider instance() {
        return LocaleServiceProvider.getInstance();
    }
}
