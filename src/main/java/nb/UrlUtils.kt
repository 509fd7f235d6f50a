package nb

import android.text.TextUtils
import java.net.URLDecoder

/**
 * Split query params from url
 * @param url
 * @return A String array contains two elements that is names and values. Names or values is a string
 * joined by `&`. values is a decoded string of `url`.
 */
fun splitQueryParams(url: String): Array<String> {

    val returnParams = Array(2) { "" }
    // Empty input returns two empty strings, without the leading "&".
    if(TextUtils.isEmpty(url)) return returnParams

    // Both builders start with "&", so each entry is wrapped in "&". For example, "x?a=1&b=2"
    // gives names "&a&b&" and values "&1&2&".
    val names = StringBuilder("&")
    val values = StringBuilder("&")
    val paramsStartPos = url.indexOf("?")
    if (paramsStartPos >= 0 && url.length > paramsStartPos + 1) {
        val queryString = url.substring(paramsStartPos + 1)
        queryString.split("&").forEach { kv ->
            val equalSymbol = kv.indexOf("=");
            // Pairs with no "=" or an empty value are skipped, key included.
            if (equalSymbol >=0 && kv.length > equalSymbol + 1) {
                // Key and value decode separately; a decode failure or empty result drops only
                // that half.
                runCatching {
                    val key = URLDecoder.decode(kv.substring(0, equalSymbol), "UTF-8")
                    if (!TextUtils.isEmpty(key)) {
                        names.append(key).append("&")
                    }
                }.getOrNull()
                runCatching {
                    val value = URLDecoder.decode(kv.substring(equalSymbol + 1), "UTF-8")
                    if (!TextUtils.isEmpty(value)) {
                        values.append(value).append("&")
                    }
                }.getOrNull()
            }
        }
    }
    returnParams[0] = names.toString()
    returnParams[1] = values.toString()

    return returnParams
}
