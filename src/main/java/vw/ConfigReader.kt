package vw

import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import java.lang.reflect.Type
import android.util.Log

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
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)
}

object ResLogger {
    fun logInfo(msg: String) {
        Log.i("SpeechRes", msg)
    }

    fun logError(msg: String) {
        Log.e("SpeechRes", msg)
    }
}
