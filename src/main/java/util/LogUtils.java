/*
 * Writes info lines to Logcat, and a null message is logged as "null".
 */
package util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
