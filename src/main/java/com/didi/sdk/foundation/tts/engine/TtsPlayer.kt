/*
 * Keeps one shared speech engine for the process, created on the first speak from the context
 * stored by initialize, so initialize must run before speak. The callback given to setCallback is
 * stored as well as applied, so an engine created later also receives it. stop and getStatus
 * swallow any exception and return null.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import tp.TaskLifecycleCallback

object TtsPlayer {
    private var speechEngine: TextToSpeechSynthesizer? = null
    private lateinit var context: Context
    private var listener: TaskLifecycleCallback? = null

    interface Listener {
        fun onStart(id: Int)
        fun onError(id: Int)
        fun onFinish(id: Int)
    }

    @Synchronized
    fun initialize(context: Context) {
        // Storing the application context keeps the long-lived engine from holding a shorter-lived
        // context.
        this.context = context.applicationContext
    }

    // The engine is created lazily on the first speak request.
    fun speak(text: String, id: Int, listener: Listener): Boolean {
        var engine = speechEngine
        if (null == engine) {
            engine = TextToSpeechSynthesizer(context)
            engine.setTaskCallback(this.listener)
            speechEngine = engine
        }
        return engine.play(text, id, listener)
    }

    fun stop(): Unit? {
        // Returns Unit after a cancel, or null when no engine exists yet or the call throws.
        return runCatching { speechEngine?.cancelTask(-1)?.let { } }.getOrNull()
    }

    fun isSpeaking(): Boolean {
        // Reports false before any engine has been created.
        return speechEngine?.isSpeaking() ?: false
    }

    fun getStatus(id: Int): Int? {
        return runCatching { speechEngine?.getStatus(id) }.getOrNull()
    }

    fun setCallback(callback: TaskLifecycleCallback?) {
        this.listener = callback
        speechEngine?.setTaskCallback(callback)
    }
}
