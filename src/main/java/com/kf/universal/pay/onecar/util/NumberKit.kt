/*
 * Converts dp and sp sizes to pixels from the system display metrics, which are read lazily once,
 * and maps numeric strings digit by digit, keeping the integer and fractional parts apart.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

val density: Float by lazy { Resources.getSystem().displayMetrics.density }

fun <T: Number> T.dpToPx() = dpToPxFloat().toInt()

val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }

inline fun <reified T: Number> T.spToPx(): Int {
    return (toFloat() * scale + 0.5f).toInt()
}

fun <T: Number> T.dpToPxFloat(): Float {
    return (if (this == 0) {
        0f
    } else {
        // Adding 0.5 rounds half up once dpToPx truncates. For example, 10 dp at density 2.75
        // gives 28.0, which becomes 28 px.
        toFloat() * density + 0.5f
    })
}

// Maps every digit d to (d + 9) % 10; stops at the first character that is not a digit
private fun transformDigits(groupStr: String?): String {
    var ret = ""
    if (groupStr.isNullOrBlank()) {
        return ret
    }
    try {
        for (c in groupStr) {
            ret += (c.toString().toInt() + 9) % 10
        }
    } catch (e: NumberFormatException) {
        // No Operation
    }
    return ret
}

/**
 * Example: "12.30" becomes "01.29" and "5." becomes "4". An empty integer result, such as from
 * ".5", throws NumberFormatException.
 */
fun transformNumber(numStr: String): String {
    val split = numStr.split(".")
    val integerPart = transformDigits(split[0])
    if (integerPart.isBlank()) {
        throw NumberFormatException()
    }
    val decimalPart = if (split.size > 1) transformDigits(split[1]) else ""
    return if (decimalPart.isBlank()) integerPart else "$integerPart.$decimalPart"
}
