/*
 * Reads the speech resource download settings from one named config: an enable switch, a tracking
 * flag, and a JSON list of download models that Gson parses. An empty or malformed list gives an
 * empty result.
 */
package sw

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import vw.ConfigReader
import vw.JsonParser
import vw.ResLogger

/**
 * 语音资源下载配置。
 */
object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    fun isDownloadEnabled(): Boolean = ConfigReader.isEnabled(SPEECH_RES_CONFIG)

    /**
     * Tracking counts as on only when the key reads as 1, and 1 is also passed as the default
     * argument.
     */
    fun isTrackEnabled(): Boolean =
        ConfigReader.get(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) == 1

    private fun <T> parseList(json: String?, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) return ArrayList()
        // Parse errors are logged with their stack trace and turned into null instead of being
        // thrown.
        val result = runCatching { JsonParser.fromJson<List<T>>(json, type) }
            .onFailure { ResLogger.logError("config json error:${Log.getStackTraceString(it)}") }
            .getOrNull()
        return result ?: ArrayList()
    }

    fun resList(): List<DownloadModel> {
        val json = ConfigReader.get(
            configName = SPEECH_RES_CONFIG,
            key = KEY_RES_LIST,
            default = DefaultResConfig.getResListJson()
        )
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        val list = parseList<DownloadModel>(json, type)
        ResLogger.logInfo("download res list:$list")
        return list
    }
}
