package netlog;

import android.util.Log;

/** Debug log of the net layer. */
public final class NetLogger {
    private NetLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
