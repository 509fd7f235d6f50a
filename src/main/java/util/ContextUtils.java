package util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.app.Application;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The name of the process this code runs in; null when the system doesn't list it. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    /** ROMs whose background-location switch the permission check can't see: Huawei and Honor. */
    public static boolean isSpecialRom(Context context) {
        String m = getManufacturer(context);
        return "huawei".equalsIgnoreCase(m) || "honor".equalsIgnoreCase(m);
    }

    /** "WIFI", "MOBILE", or "UNKNOWN" when there is no active network. */
    @SuppressWarnings("deprecation")
    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "UNKNOWN";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** The SIM's MCC+MNC, "" when there is none. */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }
}
