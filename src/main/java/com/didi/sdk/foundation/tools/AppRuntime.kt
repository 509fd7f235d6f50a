package com.didi.sdk.foundation.tools

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider

/** The names AppUtils uses for the app facts and services that [AppTools] holds. */
object AppRuntime {
    @JvmStatic
    fun getAppPackageName(): String = AppTools.getPackageName()

    @JvmStatic
    fun getCurrentActivity(): FragmentActivity? = AppTools.getCurrentActivity()

    @JvmStatic
    fun logDebug(msg: String?) = AppTools.logDebug(msg)

    @JvmStatic
    fun logError(msg: String?, throwable: Throwable?) = AppTools.logError(msg, throwable)

    /** Shows the dialog on the given Activity; nothing when it is no usable FragmentActivity. */
    @JvmStatic
    fun showDialogInfo(context: Context?, info: DialogServiceProvider.DialogInfo) {
        val activity = context as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AppTools.createDialogFragment(activity, info)?.show(activity.supportFragmentManager, "AppRuntime")
    }
}
