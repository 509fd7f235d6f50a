// Stand-in for the fused-location SDK's remote switches: read from the remote-config stand-in
// (an absent toggle is off, and then the config holds its defaults).
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public static class Config {
        public boolean isUseGnss;
        public int fusionVersion;
        public boolean is84;
        public boolean isOpenGnss;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public boolean isV3Enabled() {
        return Apollo.getToggle("flp_v3_enabled").allow();
    }

    public static boolean isOpenWifiLocationNav() {
        return Apollo.getToggle("flp_wifi_location_nav").allow();
    }

    public Config getConfig() {
        Config config = new Config();
        IToggle toggle = Apollo.getToggle("flp_vdr_config");
        IExperiment params = toggle.getExperiment();
        if (toggle.allow() && params != null) {
            config.isUseGnss = params.getParam("use_gnss", false);
            config.fusionVersion = params.getParam("fusion_version", 0);
            config.is84 = params.getParam("is84", false);
            config.isOpenGnss = params.getParam("open_gnss", false);
        }
        return config;
    }
}
