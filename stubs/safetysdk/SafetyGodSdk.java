// Stand-in for the device-safety SDK: a plain stand-in that keeps its settings (the SDK's risk
// engine and server are not rebuilt). Without initialize nothing else may be set.
package safetysdk;

import android.content.Context;

import safetyapi.LocationProvider;
import safetyapi.SafetyCallback;

public final class SafetyGodSdk {
    private static Context context;
    private static LocationProvider locationProvider;
    private static String url;
    private static int style;
    private static SafetyCallback listener;
    private static String cameraTips;

    private SafetyGodSdk() {
    }

    public static void initialize(Context ctx, LocationProvider provider, String serverUrl, int uiStyle) {
        context = ctx.getApplicationContext();
        locationProvider = provider;
        url = serverUrl;
        style = uiStyle;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static int getStyle() {
        return style;
    }

    public static void setListener(SafetyCallback callback) {
        checkInit();
        listener = callback;
    }

    public static SafetyCallback getListener() {
        return listener;
    }

    public static void setCameraTips(String tips) {
        checkInit();
        cameraTips = tips;
    }

    public static String getCameraTips() {
        return cameraTips;
    }

    private static void checkInit() {
        if (context == null) {
            throw new IllegalStateException("SafetyGodSdk.initialize first");
        }
    }
}
