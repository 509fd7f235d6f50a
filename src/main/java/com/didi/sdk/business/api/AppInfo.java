/*
 * Keeps the app's Context and PackageInfo, read once in init, and answers package name, version,
 * label and debuggable flag from them. Until init runs, every getter that needs them returns null,
 * 0 or false. The channel comes only from setChannel and starts empty.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's package facts, read from the package manager once the app is set. */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();
    /** The driver app's platform number, as the servers know it. */
    private static final String PLATFORM_TYPE = "2";

    private Context context;
    private PackageInfo packageInfo;
    private String channel = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static AppInfo get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application Context is kept so the singleton does not hold an Activity alive; a
        // Context with no application Context is kept as given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return context != null ? context.getPackageName() : null;
    }

    public String getVersionName() {
        return packageInfo != null ? packageInfo.versionName : null;
    }

    public int getVersionCode() {
        // The cast keeps the long code's low 32 bits, the versionCode; a major version in the high
        // bits is dropped.
        return packageInfo != null ? (int) packageInfo.getLongVersionCode() : 0;
    }

    public String getAppName() {
        if (context == null) {
            return null;
        }
        ApplicationInfo ai = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(ai));
    }

    public boolean isDebuggable() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getPlatformType() {
        return PLATFORM_TYPE;
    }
}
