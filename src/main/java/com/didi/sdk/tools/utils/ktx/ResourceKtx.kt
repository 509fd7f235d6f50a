/*
 * Maps dp values, color strings and resource ids to pixels, colors, drawables and strings, reading
 * resources through AppContext and screen sizes through ScreenUtils.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

/**
 * Truncates toward zero, so 1.5 dp at density 3.0 gives 4.5 and then 4.
 */
val Number.px: Int
    get() = pxFloat.toInt()

/**
 * Scales by the system display metrics rather than those of any Context.
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )


@ColorInt
fun String?.colorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    this ?: return default
    // A string that Color cannot parse gives default instead of an IllegalArgumentException.
    return runCatching { Color.parseColor(this) }.getOrDefault(default)
}

val statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight()

val screenHeight: Int
    get() = ScreenUtils.getScreenHeight()

/**
 * The fallback of 0 is the same int as Color.TRANSPARENT.
 */
val String?.color: Int
    get() = this.colorOrDefault(0)

@ColorInt
fun String?.colorOrResource(@ColorRes default: Int = android.R.color.transparent): Int {
    // Here default is a color resource id, resolved through Int.color, so a default of 0 or less
    // gives 0.
    this ?: return default.color
    return runCatching { Color.parseColor(this) }.getOrDefault(default.color)
}

val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(AppContext.context, this)

// Returns an empty string for a non-positive resource id.
fun Int.formatString(vararg params: Any?): String {
    return if (this <= 0) "" else AppContext.resources.getString(this, *params)
}

val Int.dimensionPixelSize: Int
    get() = AppContext.resources.getDimensionPixelSize(this)

val screenWidth: Int
    get() = ScreenUtils.getScreenWidth()

val Int.color: Int
    get() {
        // Ids of 0 or less give 0 without reading resources.
        return if (this <= 0) 0 else AppContext.context.let {
            ContextCompat.getColor(
                it,
                this
            )
        }
    }

val Int.string: String
    get() {
        return if (this <= 0) "" else AppContext.context.getString(this)
    }
