/*
 * Reads sizes from the system Resources rather than an app context, so no context is needed.
 */
package com.didi.sdk.tools.utils

import android.content.res.Resources

/** Screen sizes in px, from the system's display metrics. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        // Looks up the framework's status_bar_height dimension; an id of 0 means not found and
        // yields 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
