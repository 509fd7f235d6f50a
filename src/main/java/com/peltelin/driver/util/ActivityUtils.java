/*
 * Static helpers that answer questions about the app's activities and process through the
 * ActivityManager from the application singleton's context, test whether an Activity is still
 * usable, and pin a Resources font scale to 1. The methods keep no shared state; the visibility
 * and foreground checks answer false when the system service or its data is missing.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.List;

public final class ActivityUtils {

    /**
     * 应用当前 activity 是否可见
     * */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isActivityVisible(@NonNull String activityName) {
        // TextUtils.isEmpty also covers null, so no system service is looked up for an empty name.
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        boolean isVisible;
        try {
            String className = null;
            if (am != null) {
                // Only the single most recent task is fetched, and the fully qualified class name
                // of its top activity is compared, so callers must pass a full name, not a simple
                // one.
                className = am.getRunningTasks(1).get(0).topActivity.getClassName();
                isVisible = activityName.equals(className);
            } else {
                isVisible = activityName.equals(null);
            }
        } catch (Exception e) {
            // Any failure, such as an empty task list making get(0) throw, is logged and reported
            // as not visible.
            isVisible = false;
            AppLogger.getInstance().d("isActivityVisible exception");
        }
        return isVisible;
    }

    /**
     * Activity 资源是否被销毁
     */
    public static boolean isActivityFinishedOrDestroyed(Activity activity) {
        // Null counts as finished, so callers can guard UI work with this one check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True only when a process whose name exactly equals the package name has
     * IMPORTANCE_FOREGROUND, so a secondary process with a suffixed name never matches.
     */
    public static boolean isAppInForeground() {
        Context context = HHDriverApplication.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            if (runningAppProcessInfos == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
       return false;
    }


    /**
     * 防止应用被大字体问题, 强制固定相对倍数
     */
    public static Resources resetFontScale(Resources res) {
        if (res != null) {
            try {
                Configuration configuration = res.getConfiguration();
                if (configuration != null) {
                    // A system scale of 1.3, for example, is reset to 1 so sp sizes match dp. The
                    // same Resources instance is updated in place and returned.
                    if (configuration.fontScale != 1) {
                        configuration.fontScale = 1;
                        res.updateConfiguration(configuration, res.getDisplayMetrics());
                    }
                }
            } catch (Exception e) {

            }
        }
        return res;
    }
}
