package com.didi.speech.res.download

import android.content.Context
import com.didi.sdk.tools.utils.Schedulers
import com.didi.speech.res.store.SpeechResSP
import logger.SpeechLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import sw.SpeechResConfig
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Downloads the speech resources that the remote config lists, each once per version, off the main thread. */
class SpeechResDownloadManager private constructor() {
    companion object {
        val instance by lazy { SpeechResDownloadManager() }
    }

    private val client by lazy { OkHttpClient() }
    private val running = ConcurrentHashMap.newKeySet<String>()

    fun initialize(context: Context) {
        File(context.filesDir, "speech_res").mkdirs()
    }

    /** Downloads every listed resource that is missing or older than listed; nothing when the config is off. */
    fun start() {
        if (!SpeechResConfig.isDownloadEnabled()) return SpeechLogger.log("speech res download off")
        SpeechResConfig.resList().forEach { download(it) }
    }

    fun download(resType: String) {
        SpeechResConfig.resList().firstOrNull { it.resType == resType }?.let { download(it) }
            ?: SpeechLogger.log("$resType: not in the download list")
    }

    /** Downloads on this thread what is missing; true when every listed resource is there (false when the config is off). */
    fun fetchAll(): Boolean = SpeechResConfig.isDownloadEnabled() && SpeechResConfig.resList().all { model ->
        if (!isFresh(model) && running.add(model.resType)) {
            try { fetch(model) } finally { running.remove(model.resType) }
        }
        isFresh(model)
    }

    private fun isFresh(model: DownloadModel) =
        SpeechResSP.instance.let { it.fileOf(model.resType).exists() && it.version(model.resType) >= model.version }

    private fun download(model: DownloadModel) {
        if (isFresh(model)) return
        if (!running.add(model.resType)) return
        Schedulers.runOnIO {
            try {
                fetch(model)
            } finally {
                running.remove(model.resType)
            }
        }
    }

    /** Writes to a temporary file first, so a broken download leaves no partial resource. */
    private fun fetch(model: DownloadModel) {
        val target = SpeechResSP.instance.fileOf(model.resType)
        val tmp = File(target.path + ".tmp")
        val ok = runCatching {
            client.newCall(Request.Builder().url(model.url).build()).execute().use { resp ->
                if (!resp.isSuccessful) error("HTTP ${resp.code}")
                tmp.outputStream().use { resp.body!!.byteStream().copyTo(it) }
            }
            tmp.renameTo(target) || error("rename failed")
        }.onFailure { tmp.delete(); SpeechLogger.log("${model.resType}: download failed: $it") }.isSuccess
        if (ok) SpeechResSP.instance.saved(model.resType, model.version)
    }
}
