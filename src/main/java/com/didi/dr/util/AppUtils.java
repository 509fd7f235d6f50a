/*
 * Reads the app's own version name and version code from the package manager.
 */
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** {versionName, versionCode} of the app. */
    public static String[] getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        // The app looks up its own package name, and a NameNotFoundException goes to the caller.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The long version code is turned into its decimal string, so both entries of the array
        // are strings.
        return new String[]{info.versionName, String.valueOf(info.getLongVersionCode())};
    }
}
