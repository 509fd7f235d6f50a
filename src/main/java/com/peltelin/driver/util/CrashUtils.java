package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Text of a crash for the crash log: app version, device, then the stack trace.
 */
public final class CrashUtils {

    private CrashUtils() {
    }

    public static String createCrashMessage(Context context, Throwable throwable) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            // unknown version
        }
        return "version: " + version + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + " (SDK " + Build.VERSION.SDK_INT + ")\n" + Log.getStackTraceString(throwable);
    }
}
