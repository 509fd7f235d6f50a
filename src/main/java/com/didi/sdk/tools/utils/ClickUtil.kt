package com.didi.sdk.tools.utils

import android.os.SystemClock

/** Drops a second click that comes within the interval of the last one let through. */
object ClickUtil {
    const val INTERVAL_MILLIS = 500L
    private var last = 0L

    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < INTERVAL_MILLIS) return true
        last = now
        return false
    }
}

object ClickUtils {
    @JvmStatic
    fun isFastDoubleClick(): Boolean = ClickUtil.isFastClick()
}

object FastClickUtil {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtil.isFastClick()
}
