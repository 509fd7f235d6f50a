package badcase

import org.json.JSONObject

/** Rewrites the texts the TTS engine reads wrongly: the list is a JSON object of text -> replacement. */
object BadCaseReplacer {
    @JvmStatic
    fun replace(badCaseList: String, text: String?): String? {
        if (text == null) return null
        val cases = runCatching { JSONObject(badCaseList) }.getOrNull() ?: return text
        var out: String = text
        cases.keys().forEach { bad -> if (bad.isNotEmpty()) out = out.replace(bad, cases.optString(bad)) }
        return out
    }
}
