// Stand-in for the location SDK's settings: which permissions a fix needs.
package com.didichuxing.bigdata.dp.locsdk;

public final class Config {
    public enum LocatePermissonStrategy {
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED,
        LOCATE_INGORE_PERMISSION
    }

    public static LocatePermissonStrategy sPermissionStrategy = LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED;

    private Config() {
    }
}
