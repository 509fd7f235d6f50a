/*
 * Each getLogger call makes a new logger, which writes info lines to Logcat under its own tag.
 */
package xm;

import android.util.Log;

/**
 * A tagged logger for the nimble loader.
 */
public class NimbleLogger {
    private final String tag;

    private NimbleLogger(String tag) {
        this.tag = tag;
    }

    public static NimbleLogger getLogger(String tag) {
        return new NimbleLogger(tag);
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
