package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Activity checks: an activity that is null, finishing or destroyed is not usable. */
object ActivityUtils {

    @JvmStatic
    fun isActivityUnavailable(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isIllegal(activity: Activity?): Boolean = isActivityUnavailable(activity)

    /** A context that wraps an unusable activity is invalid; other contexts are valid. */
    @JvmStatic
    fun isActivityInvalid(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return context == null || (c is Activity && isActivityUnavailable(c))
    }

    /** Opens the app's settings page, or the given settings action. */
    @JvmStatic
    fun openSettings(context: Context, action: String?) {
        val intent = Intent(action ?: Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        if (action == null) intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
