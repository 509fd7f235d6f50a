package k;

/**
 * Logging hooks for the BT protocol; every method is a no-op in this build.
 */

public class Log {
    public static final String TAG = "BT Protocol";

    /**
     * Bodies are empty, so messages are dropped; only building the argument costs anything.
     */
    public static void logVerbose(String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logError(String message) {
    }
}
