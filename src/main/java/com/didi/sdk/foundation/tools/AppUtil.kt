/*
 * Moves the app's task to the front through ActivityManager, using the router's top activity to
 * pick the task. bringToFrontIfBackground checks foreground state first and then calls the Context
 * overload. The no-argument overload does the same move with the stored app context. Both
 * overloads log and return when there is no top activity, and they catch exceptions instead of
 * rethrowing them.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.AppStateUtils
import com.peltelin.driver.util.ReflectUtil
import kotlin.jvm.JvmStatic

/**
 * App 工具类（Java 兼容）
 */
class AppUtil {

    companion object {
        @JvmStatic
        fun bringToFrontIfBackground() {
            val ctx = AppTools.getAppContext()
            // The move is skipped when the app is already in the foreground, so a call from the
            // foreground does nothing.
            if (!AppStateUtils.Foreground.isAppForeground(ctx)) {
                bringActivityToFront(ctx)
            }
        }

        @JvmStatic
        fun bringActivityToFront() {
            val topActivity = AppTools.getForegroundActivity()
            if (topActivity == null) {
                AppTools.logError("bringActivityToFront fail")
                return
            }
            try {
                val am = ReflectUtil.getSystemService(AppTools.getAppContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                // A failed cast or an error from the system call is caught below and only logged.
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppTools.logError("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val topActivity = AppTools.getForegroundActivity()
            if (topActivity == null) {
                AppLogger.getInstance().warn("bringActivityToFront fail")
                return
            }
            try {
                // Reaches the service through the given context's application context rather than
                // the stored app context.
                val am = ReflectUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppLogger.getInstance().error("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }
    }
}
