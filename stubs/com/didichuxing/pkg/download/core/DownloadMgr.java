// Stand-in for the package-download SDK's manager: keeps the app context it is started with (the
// SDK's download engine is not rebuilt).
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static Context context;

    private DownloadMgr() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("DownloadMgr.init first");
        }
        return context;
    }
}
