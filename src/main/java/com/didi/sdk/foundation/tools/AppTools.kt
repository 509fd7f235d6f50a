/*
 * Gathers static entry points that forward each call to a shared singleton: app info, the app
 * holder, listener registry, page router, business API, logger and feature manager. Every method
 * calls getInstance() each time and keeps no state of its own, so results reflect whatever those
 * singletons hold at that moment.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppListener
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.FeatureConfig
import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.PageRouter
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * App 工具类（Java 兼容）
 */
class AppTools {

    companion object {

        @JvmStatic
        fun getPackageName(): String {
            return AppInfo.getInstance().packageName
        }

        @JvmStatic
        fun getVersionCode(): Int {
            return AppInfo.getInstance().getVersionCode()
        }

        @JvmStatic
        fun getAppName(): String {
            return AppInfo.getInstance().appName
        }

        @JvmStatic
        fun getAppContext(): Context {
            return AppHolder.getInstance().getAppContext()
        }

        @JvmStatic
        fun getApplication(): Application {
            return AppHolder.getInstance().getApp()
        }

        @JvmStatic
        fun getCurrentActivity(): FragmentActivity? {
            // Read from the app holder, while getForegroundActivity below asks the page router, so
            // the two calls draw on separate sources.
            return AppHolder.getInstance().getCurrentActivity()
        }

        @JvmStatic
        fun registerListener(listener: AppListener.Listener) {
            // The listener is handed over as is; this method does no duplicate check of its own.
            ListenerRegistry.getInstance().register(listener)
        }

        //Router--------------------------------------------------------------------------------
        @JvmStatic
        fun getLauncherActivityClass(): Class<out Activity> {
            return PageRouter.getInstance().getLauncherPageClz()
        }

        @JvmStatic
        fun getInnerLauncherActivityClass(): Class<out Activity> {
            return PageRouter.getInstance().getInnerLauncherPageClz()
        }

        @JvmStatic
        fun getForegroundActivity(): FragmentActivity? {
            // AppUtil uses this activity's task id to bring the app forward and logs a failure
            // when this returns null.
            return PageRouter.getInstance().getTopActivity()
        }

        //dialog--------------------------------------------------------------------------------
        @JvmStatic
        fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            return BusinessApi.getInstance().createDialogFragment(context, dialogInfo)
        }

        //log--------------------------------------------------------------------------------
        @JvmOverloads
        @JvmStatic
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            AppLogger.getInstance().debug(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun logError(msg: String?, throwable: Throwable? = null) {
            // Unlike logDebug, the throwable is folded into one string: msg "boom" plus an
            // exception gives "boom\n" followed by its stack trace. A null msg with a throwable
            // prints as "null" before the trace, and with no throwable msg is passed on unchanged,
            // possibly null.
            val text = if (throwable == null) msg else "$msg\n${Log.getStackTraceString(throwable)}"
            AppLogger.getInstance().error(text)
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfo.getInstance().isDebuggable
        }

        @JvmStatic
        fun getFeature(name: String): FeatureConfig.Feature? {
            // A null result from the feature manager is passed straight back to the caller.
            return FeatureManager.getInstance().getFeature(name)
        }
    }
}
