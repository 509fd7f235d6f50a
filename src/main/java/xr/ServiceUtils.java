package xr;

import android.content.Context;

/** Facts about the app that the POI service asks for, and the address search's log. */
public final class ServiceUtils {
    /** Requests made by the driver app. */
    public static final int REQUESTER_DRIVER = 2;

    private ServiceUtils() {
    }

    public static int getRequesterType(Context context) {
        return REQUESTER_DRIVER;
    }

    public static void logInfo(String tag, String msg) {
        pe0.Log.i(tag, msg);
    }
}
