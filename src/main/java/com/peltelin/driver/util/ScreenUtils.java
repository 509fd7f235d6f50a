package com.peltelin.driver.util;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The status bar's height in px, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
