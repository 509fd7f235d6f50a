package json

import com.google.gson.Gson

object JsonUtil {
    /** A map as a JSON object text. */
    @JvmStatic
    fun toJsonString(map: Map<String, Any?>): String = Gson().toJson(map)
}
