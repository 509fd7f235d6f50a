/*
 * Top-level helpers that read resources through the AppTools app context, parse colours with a
 * resource fallback, set up two-colour gradients with per-corner radii, and set TextView text.
 * Several functions only forward to one another. JvmName keeps their static JVM signatures apart.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private fun res() = AppTools.getAppContext().resources

fun getStringRes(resId: Int): String = AppTools.getAppContext().getString(resId)

/** A dimension resource in px, rounded. */
fun dimenPx(resId: Int): Int = res().getDimensionPixelSize(resId)

/** A dimension resource in px, unrounded. */
fun dimensionPx(resId: Int): Float = res().getDimension(resId)

/**
 * The receiver is a dimen resource id, not a dp value; dpToPx converts plain numbers.
 */
fun Int.dimenToPx(): Int = dimenPx(this)

/**
 * Scales by the screen density: 16f on a 2.0 density display gives 32f.
 */
fun Float.dpToPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, res().displayMetrics)

/** The colour that a "#RRGGBB" text names, else the colour resource [default]. */
fun String?.colorOrDefault(@ColorRes default: Int): Int =
    try {
        // Accepts "#RRGGBB", "#AARRGGBB" and the colour names Color knows, such as "red". "FF0000"
        // without the # throws and falls back to default.
        Color.parseColor(this)
    } catch (e: Exception) {
        ContextCompat.getColor(AppTools.getAppContext(), default)
    }

/**
 * Without this name, the extension would compile to the same static parseColorOrDefault(String,
 * int) as the function below, and the two would clash.
 */
@JvmName("parseColorOrDefaultOf")
fun String?.parseColorOrDefault(@ColorRes default: Int): Int = colorOrDefault(default)

fun parseColorOrDefault(color: String?, @ColorRes default: Int): Int = color.colorOrDefault(default)

/** A gradient from startColor to endColor with the four corner radii in px. */
@JvmName("applyGradientTo")
fun GradientDrawable.applyGradient(
    startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
): GradientDrawable = apply {
    this.orientation = orientation
    // The drawable passed in is changed in place and then returned.
    colors = intArrayOf(startColor, endColor)
    // GradientDrawable wants eight values, an x and a y radius per corner, in the order top-left,
    // top-right, bottom-right, bottom-left. So bottomRight comes before bottomLeft: arguments
    // (1,2,3,4) give 1,1,2,2,4,4,3,3.
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
}

/**
 * applyGradient, buildGradientDrawable and withGradient all forward to the extension above.
 */
fun applyGradient(
    drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
): GradientDrawable = drawable.applyGradient(startColor, endColor, orientation, topLeft, topRight, bottomLeft, bottomRight)

fun buildGradientDrawable(
    drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
): GradientDrawable = drawable.applyGradient(startColor, endColor, orientation, topLeft, topRight, bottomLeft, bottomRight)

fun GradientDrawable.withGradient(
    startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
): GradientDrawable = applyGradient(startColor, endColor, orientation, topLeft, topRight, bottomLeft, bottomRight)

/** Sets the text, "" for null. */
fun TextView.setTextSafely(text: CharSequence?) {
    this.text = text ?: ""
}

/** Shows the text, or hides the view when there is none. */
fun TextView.showText(text: CharSequence?) {
    this.text = text
    // An empty string hides the view, just as null does.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
