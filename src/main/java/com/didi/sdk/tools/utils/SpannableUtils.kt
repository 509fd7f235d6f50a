/*
 * Extension helpers attach one styling span to the half-open range startIndex until endIndex of a
 * SpannableString and return the same mutated instance, so several styles can be chained on one
 * string; a separate helper hands a nullable text's emptiness check to TextUtil.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import spans.ScaleSpan

fun SpannableString.setScaleSpan(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString {
    // setSpan throws if either index falls outside the text or end precedes start;
    // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its
    // end.
    return apply { setSpan(ScaleSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
}

fun SpannableString.setBold(startIndex: Int, endIndex: Int): SpannableString {
    return apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * The receiver is nullable, so null is passed on to TextUtil rather than rejected here.
 */
fun CharSequence?.isEmptyText(): Boolean {
    return TextUtil.isEmpty(this)
}

/**
 * With isDp false the size is in pixels; passing 14 with isDp true means 14dp.
 */
fun SpannableString.setAbsoluteSize(
    startIndex: Int, endIndex: Int, symbolFontSize: Int, isDp: Boolean = false
): SpannableString {
    return apply {
        setSpan(
            AbsoluteSizeSpan(symbolFontSize, isDp),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * The scale multiplies the text's current size: 1.5f turns 16px text into 24px.
 */
fun SpannableString.setRelativeSize(
    startIndex: Int, endIndex: Int, scale: Float
): SpannableString {
    return apply {
        setSpan(
            RelativeSizeSpan(scale),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * color is a packed ARGB value, not a resource id, and its alpha is applied as given.
 */
fun SpannableString.setColor(
    startIndex: Int, endIndex: Int, @ColorInt color: Int
): SpannableString {
    return apply {
        setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
