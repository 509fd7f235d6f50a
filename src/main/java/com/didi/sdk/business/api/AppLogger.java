/*
 * Sends every call straight to android.util.Log at the level its name says, and init's LogConfig
 * is the only state. Only debug-level calls are gated; info, warn and error lines are always
 * written. A null or empty tag falls back to TAG and a null message is logged as "null", so Log is
 * never handed null text.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app-wide logger. Every call goes to android.util.Log under the given tag (or "AppLogger").
 * Reached as getInstance(), instance(), l(), logger() and getLogger().
 */
public final class AppLogger {

    static final String TAG = "AppLogger";
    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * Volatile so a config set by init on one thread is seen by loggers on others; it is null
     * until init runs.
     */
    private volatile LogConfig config;

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static AppLogger instance() {
        return INSTANCE;
    }

    public static AppLogger l() {
        return INSTANCE;
    }

    public static AppLogger logger() {
        return INSTANCE;
    }

    public static AppLogger getLogger() {
        return INSTANCE;
    }

    public void init(LogConfig config) {
        this.config = config;
    }

    public LogConfig getConfig() {
        return config;
    }

    /** Debug lines are written unless a config says the build is not a debug one. */
    private boolean debugOn() {
        // Read once into a local so the null check and isDebug act on the same config even if init
        // replaces it meanwhile; with no config yet, debug lines are written.
        LogConfig c = config;
        return c == null || c.isDebug();
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    // info level

    public void log(String msg) {
        // The one-argument forms always use TAG; only the tag-taking forms go through tag().
        Log.i(TAG, text(msg));
    }

    public void log(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public void logInfo(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public void logWithTag(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    /** Lines that must reach the log file whatever the level. */
    public void f(String msg) {
        Log.i(TAG, text(msg));
    }

    public void i(String msg, Throwable t) {
        Log.i(TAG, text(msg), t);
    }

    // debug level

    public void debug(String msg) {
        if (debugOn()) Log.d(TAG, text(msg));
    }

    public void debug(String msg, Throwable t) {
        if (debugOn()) Log.d(TAG, text(msg), t);
    }

    public void d(String msg) {
        // Delegates so that d and debug share the same gate.
        debug(msg);
    }

    public void d(String tag, String msg) {
        if (debugOn()) Log.d(tag(tag), text(msg));
    }

    public void d(String msg, Throwable t) {
        debug(msg, t);
    }

    // warn level

    public void warn(String msg) {
        Log.w(TAG, text(msg));
    }

    public void w(String msg, Throwable t) {
        Log.w(TAG, text(msg), t);
    }

    // error level

    public void error(String msg) {
        Log.e(TAG, text(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag(tag), text(msg), t);
    }

    public void logError(String msg) {
        Log.e(TAG, text(msg));
    }

    public void e(String msg, Throwable t) {
        Log.e(TAG, text(msg), t);
    }
}
