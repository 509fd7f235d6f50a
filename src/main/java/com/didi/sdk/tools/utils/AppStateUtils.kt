/*
 * Reports whether the app is in the foreground by scanning the system's list of running processes;
 * a missing ActivityManager gives false.
 */
package com.didi.sdk.tools.utils

import android.app.ActivityManager
import android.content.Context

object AppStateUtils {
    object Foreground {
        /** True when this app's main process is at foreground importance. */
        @JvmStatic
        fun isAppForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            // A null list counts as empty; only the process named after the package can match.
            return am.runningAppProcesses.orEmpty().any {
                it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    }
}
