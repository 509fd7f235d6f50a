// Stand-in for the map SDK's log: it writes to Android's log.
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {
    private HWLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
