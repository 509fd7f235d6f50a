// Stand-in for the location SDK's log helper: it writes to Android's log.
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public final class LogHelper {
    private static final String TAG = "locsdk";

    private LogHelper() {
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
