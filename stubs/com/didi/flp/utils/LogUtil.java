// Stand-in for the fused-location SDK's log helper: it writes to Android's log.
package com.didi.flp.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i("flp", msg);
    }
}
