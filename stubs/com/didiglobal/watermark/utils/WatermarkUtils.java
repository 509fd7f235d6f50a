// Stand-in for the screen watermark SDK's utils: a config is enabled when its remote switch is on.
package com.didiglobal.watermark.utils;

import com.didichuxing.apollo.sdk.Apollo;

import protocols.WatermarkConfig;

public final class WatermarkUtils {
    private WatermarkUtils() {
    }

    public static boolean isEnable(WatermarkConfig config) {
        return config != null && Apollo.getToggle(config.apolloKey).allow();
    }
}
