package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Text checks and spans. Server texts mark the words to stress with braces: "pick up {3} riders".
 */
@OptIn(ExperimentalContracts::class)
object TextUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text == null || text.isEmpty()
    }

    /** Also empty: the literal "null" that some server fields carry. */
    @JvmStatic
    fun isEmptyString(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text == null || text.isEmpty() || text.toString() == "null"
    }

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text == null || text.isBlank()
    }

    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    /** The braced parts in the given colour, braces dropped. */
    @JvmStatic
    fun highlightText(text: String?, color: Int): SpannableString = mark(text) { ForegroundColorSpan(color) }

    /** The braced parts in bold, braces dropped; the locale is kept for texts that carry numbers. */
    @JvmStatic
    fun formatText(text: String?, locale: Locale?): SpannableString = mark(text) { StyleSpan(Typeface.BOLD) }

    @JvmStatic
    fun format(text: String?, language: String?): SpannableString = formatText(text, language?.let { Locale.forLanguageTag(it) })

    /** A price text whose "{}" parts are the amount, shown bold with the currency unit after it. */
    @JvmStatic
    fun formatPrice(text: String?, unit: String?): SpannableString =
        mark(text?.replace("}", if (isEmpty(unit)) "}" else "}$unit")) { StyleSpan(Typeface.BOLD) }

    /** The whole price in the given size (sp), colour and, if asked, bold. */
    @JvmStatic
    fun buildPriceText(price: String?, sizeSp: Int, color: Int, bold: Boolean): SpannableString {
        val span = SpannableString(price ?: "")
        span.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** Bolds the first occurrence of part in span. */
    @JvmStatic
    fun applyTitleStyle(span: SpannableString, part: String?) = apply(span, part, StyleSpan(Typeface.BOLD))

    /** Gives the first occurrence of part in span the size in px. */
    @JvmStatic
    fun applyTextSize(span: SpannableString, part: String?, sizePx: Number) = apply(span, part, AbsoluteSizeSpan(sizePx.toInt()))

    private fun apply(span: SpannableString, part: String?, what: Any) {
        if (isEmpty(part)) return
        val start = span.toString().indexOf(part)
        if (start >= 0) span.setSpan(what, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun mark(text: String?, style: () -> Any): SpannableString {
        val plain = StringBuilder()
        val ranges = ArrayList<IntArray>()
        var open = -1
        for (c in text ?: "") {
            when {
                c == '{' && open < 0 -> open = plain.length
                c == '}' && open >= 0 -> { ranges.add(intArrayOf(open, plain.length)); open = -1 }
                else -> plain.append(c)
            }
        }
        val span = SpannableString(plain)
        for (r in ranges) span.setSpan(style(), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
