// Stand-in for the screen watermark SDK's logger: writes to logcat.
package com.didiglobal.watermark.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
