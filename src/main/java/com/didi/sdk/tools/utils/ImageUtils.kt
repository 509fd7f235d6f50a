package com.didi.sdk.tools.utils

import android.graphics.drawable.Drawable

object ImageUtils {
    /** No drawable, or one with no size to show. */
    @JvmStatic
    fun isEmptyDrawable(drawable: Drawable?): Boolean =
        drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0
}
