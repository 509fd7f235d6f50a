// Stand-in for the navigation SDK's feature switches: read from the remote-config stand-in.
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class NaviUtils {
    private NaviUtils() {
    }

    public static boolean isFlpAllowed() {
        return Apollo.getToggle("hawaii_navi_flp").allow();
    }

    public static boolean isRepairRoute() {
        return Apollo.getToggle("hawaii_navi_repair_route").allow();
    }
}
