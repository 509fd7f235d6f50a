// Stand-in for the navigation SDK's car-style switch settings: read from the remote-config
// stand-in's "hawaii_location_switch" params, else the defaults.
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;

public final class ApolloConfig {
    private ApolloConfig() {
    }

    private static <T> T param(String key, T defaultValue) {
        IExperiment params = Apollo.getToggle("hawaii_location_switch").getExperiment();
        return params == null ? defaultValue : params.getParam(key, defaultValue);
    }

    public static int getVdrCountThreshold(int defaultValue) {
        return param("vdr_count", defaultValue);
    }

    public static int getSwitchIntervalSeconds(int defaultValue) {
        return param("switch_interval", defaultValue);
    }

    public static boolean isVdrLowAccuracyEnabled() {
        return param("vdr_low_accuracy", false);
    }

    /** Metres. */
    public static int getAccuracyThreshold() {
        return param("accuracy_threshold", 50);
    }
}
