// Stand-in for the Teemo weak-network SDK's global settings: it keeps what it is given.
package g60;

public final class TeemoConfig {
    public static boolean logEnabled;
    public static boolean debugEnabled;
    public static boolean secureEnabled;
    public static long timeout;
    public static boolean retryEnabled;

    private TeemoConfig() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setSecureEnabled(boolean enabled) {
        secureEnabled = enabled;
    }

    public static void setTimeout(long millis) {
        timeout = millis;
    }

    public static void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
    }
}
