/*
 * Turns a string into lowercase, toneless pinyin by looking up each character with pinyin4j,
 * writing ü as v and keeping the first reading of characters with several. Characters that have no
 * reading, or whose lookup throws, are copied through unchanged.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Converts the string to lowercase pinyin without tones. When [fullSpell] is false,
 * only the first character is converted.
 */
fun String?.fullSpell(fullSpell: Boolean): String? {
    // Null or blank input gives null rather than an empty string.
    if (this?.trim().isNullOrEmpty()) {
        return null
    }
    val outPutFormat = HanyuPinyinOutputFormat().apply {
        vCharType = HanyuPinyinVCharType.WITH_V
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    val sb = StringBuffer()
    this?.forEach { char ->
        val strings =
            runCatching { PinyinHelper.toHanyuPinyinStringArray(char, outPutFormat) }.getOrNull()
        if (!strings.isNullOrEmpty()) {
            sb.append(strings[0])
        } else {
            sb.append(char)
        }
        // Returning inside the loop stops after the first character, so "中国" gives "zhong" instead
        // of "zhongguo".
        if (!fullSpell) {
            return sb.toString()
        }
    }

    return sb.toString()
}
