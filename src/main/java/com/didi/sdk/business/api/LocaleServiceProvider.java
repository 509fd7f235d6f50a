package com.didi.sdk.business.api;

import java.util.Locale;

/** The language the app shows, the device's own. */
public final class LocaleServiceProvider {

    private static final LocaleServiceProvider INSTANCE = new LocaleServiceProvider();

    public static LocaleServiceProvider getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    /** As a language tag, such as "zh-CN". */
    public String getLanguage() {
        return getLocale().toLanguageTag();
    }

    public String getCurrentLanguage() {
        return getLanguage();
    }
}
