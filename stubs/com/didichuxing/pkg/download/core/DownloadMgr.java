// Stand-in for the package-download SDK's manager: keeps the app context and config it is started with (the
// SDK's download engine is not rebuilt).
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static Context context;
    private static Config config;

    /** The environment the downloads come from. */
    public static final class Config {
        private final String env;

        public Config(String env) {
            this.env = env;
        }

        public String getEnv() {
            return env;
        }
    }

    private DownloadMgr() {
    }

    public static void init(Context ctx, Config cfg) {
        context = ctx.getApplicationContext();
        config = cfg;
    }

    public static Config getConfig() {
        if (config == null) {
            throw new IllegalStateException("DownloadMgr.init first");
        }
        return config;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("DownloadMgr.init first");
        }
        return context;
    }
}
