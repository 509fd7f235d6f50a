// Stand-in for the location SDK's permission switch: the app's own switch plus Android's location
// permission.
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionSwitchUtils {
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();
    private volatile boolean enabled = true;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for fine location. */
    public static int getSystemPermissionStatus(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isAppPermitted(Context context) {
        return enabled;
    }

    public int getSwitchState(Context context) {
        return enabled ? SWITCH_ON : SWITCH_OFF;
    }

    public boolean isSystemAllowed(Context context) {
        return getSystemPermissionStatus(context) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isSystemPermitted(Context context) {
        return enabled && isSystemAllowed(context);
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }

    /** The switch is kept in memory only, so there is nothing to reload. */
    public void refresh() {
    }
}
