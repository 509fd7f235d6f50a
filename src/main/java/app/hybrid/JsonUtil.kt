/*
 * Builds a shallow copy of a JSON object with one extra entry added, and turns a nullable JSON
 * object into text.
 */
package app.hybrid

import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(src:JSONObject?, extras:Pair<String,Any?>):JSONObject?{
            var json:JSONObject? = null
            // Any throw lands in the catch and leaves json null.
            try {
                val newJson = JSONObject()
                src?.keys()?.let {
                    while (it.hasNext()){
                        val key = it.next()
                        newJson.put(key, src.opt(key))
                    }
                }
                // This is put last, so it overrides any key of the same name copied from src.
                newJson.put(extras.first, extras.second)
                json = newJson
            }catch (t:Throwable){
            }
            return json
        }
        @JvmStatic
        fun toJsonString(json:JSONObject?):String?{
            return json?.toString()
        }
    }
}
