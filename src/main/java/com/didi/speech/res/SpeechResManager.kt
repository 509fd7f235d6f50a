/*
 * Keeps a lazily created singleton that must be initialized with a Context before any resource
 * lookup. Initialization keeps the application context, turns logging on, then sets up the
 * preference store and the downloader and starts the downloader, in that order. Each lookup reads
 * a record from the store. If the record's file is absent and downloading is allowed, it asks the
 * downloader to fetch that type. It then logs the elapsed milliseconds and returns the record it
 * read.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import java.io.File
import logger.SpeechLogger

class SpeechResManager private constructor() {
    companion object {

        /**
         * The lazy delegate is synchronized by default, so callers racing on first access still
         * get one shared instance.
         */
        val instance by lazy { SpeechResManager() }
    }

    private lateinit var context: Context

    fun initialize(context: Context) {
        this.context = context.applicationContext

        SpeechLogger.enable(true)

        SpeechResSP.instance.initialize(context)
        SpeechLogger.log("speech res init")

        //初始化download
        SpeechResDownloadManager.instance.initialize(context)

        //开始download
        SpeechResDownloadManager.instance.start()
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        // The record is returned even when its file is missing, and needDownload=false skips only
        // the fetch request.
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        SpeechLogger.log("$resType: get assistant res cost:${endTime - startTime}")
        return res
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        SpeechLogger.log("$resType: get tts res cost:${endTime - startTime}")
        return res
    }
}
