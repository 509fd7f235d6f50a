// Stand-in for the map SDK's system helpers.
package com.didi.hawaii.utils;

import android.os.Build;

public final class HWSystem {
    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
