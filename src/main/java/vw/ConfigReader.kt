package vw

import com.didichuxing.apollo.sdk.Apollo

/** Reads the speech resources' remote config: a toggle and its params. */
object ConfigReader {
    fun isEnabled(configName: String) = Apollo.getToggle(configName, false).allow()

    /** The param of an enabled config, else [default]. */
    fun <T> get(configName: String, key: String, default: T): T {
        val toggle = Apollo.getToggle(configName, false)
        if (!toggle.allow()) return default
        return toggle.experiment?.getParam(key, default) ?: default
    }
}

object JsonParser {
    private val gson = com.google.gson.Gson()

    fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T? = gson.fromJson<T>(json, type)
}

object ResLogger {
    fun logInfo(msg: String) {
        android.util.Log.i("SpeechRes", msg)
    }

    fun logError(msg: String) {
        android.util.Log.e("SpeechRes", msg)
    }
}
