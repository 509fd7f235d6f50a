/*
 * Replaces the alpha byte of a packed ARGB color, taking either a 0..1 fraction or a 0..255
 * integer; the extension forms forward to the static functions, which clamp and pack the bits.
 */
package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import kotlin.math.max
import kotlin.math.min

class ColorUtils {

    /**
     * Member extension: callable only where a ColorUtils instance is the dispatch receiver, e.g.
     * inside with(ColorUtils()).
     */
    fun Int.applyAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return withAlpha(this, alpha)
    }

    fun Int.applyAlpha(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return withAlpha(this, alpha)
    }

    companion object {
        /** Replaces the alpha channel of [color]; [alpha] is clamped to 0..1. */
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // The fraction is truncated, not rounded: 0.5f gives 127.5, then 127, so the alpha
            // byte is 0x7F.
            val alphaInt = (min(255, max(0, (alpha * 255).toInt())) shl 24)
            // RGB keeps the low 24 bits and alpha fills only the top 8, so adding them equals a
            // bitwise or.
            return alphaInt + (color and 0x00ffffff)
        }

        /** Replaces the alpha channel of [color]; [alpha] is clamped to 0..255. */
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
            val alphaInt = min(255, max(0, alpha)) shl 24
            return alphaInt + (color and 0x00ffffff)
        }
    }
}
