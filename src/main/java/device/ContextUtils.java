/*
 * Both getters return the same Build.MODEL value, the device model name.
 */
package device;

import android.os.Build;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
