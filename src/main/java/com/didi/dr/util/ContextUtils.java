package com.didi.dr.util;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The application context of any context (null stays null). */
    public static Context getAppContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}
