package com.didi.sdk.foundation.tts.engine

import com.didi.sdk.foundation.tts.queue.Priority
import com.didi.sdk.foundation.tts.task.TextTask
import tp.TtsListener
import tp.TtsLog
import vp.TaskPool

/**
 * Streamed TTS: text arrives in pieces for one task and is queued in the TaskPool when the stream
 * finishes. Only one stream runs at a time.
 */
internal object TtsStreamPlayer {
    private var nextTaskId = 100000
    private var taskId = -1
    private val text = StringBuilder()
    private var listener: TtsListener? = null

    @Synchronized
    fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsListener): Int {
        if (!isAppend) stopStream()
        if (taskId < 0) taskId = ++nextTaskId
        this.listener = listener
        this.text.append(text.orEmpty())
        TtsLog.i("TtsStreamPlayer start: taskId=$taskId, session=$sessionId")
        return taskId
    }

    @Synchronized
    fun append(taskId: Int, text: String?) {
        if (taskId == this.taskId) this.text.append(text.orEmpty())
    }

    /** A blocked stream is dropped. */
    @Synchronized
    fun blockAppend(taskId: Int) {
        if (taskId == this.taskId) stopStream()
    }

    @Synchronized
    fun finishStream(taskId: Int) {
        if (taskId != this.taskId) return
        val words = text.toString()
        val l = listener
        reset()
        val task = TextTask(words, Priority.NORMAL, object : TtsPlayer.Listener {
            override fun onStart(id: Int) {}
            override fun onError(id: Int) { l?.onFinish(taskId) }
            override fun onFinish(id: Int) { l?.onFinish(taskId) }
        })
        if (TaskPool.getInstance().addTask(task) == null) l?.onFinish(taskId)
    }

    @Synchronized
    fun stopStream() {
        if (taskId >= 0) TtsLog.i("TtsStreamPlayer stop: taskId=$taskId")
        reset()
    }

    private fun reset() {
        taskId = -1
        text.setLength(0)
        listener = null
    }
}

/** Whether the normal TTS engine is speaking now. */
internal object TtsSpeakingState {
    fun isSpeaking(): Boolean = TtsPlayer.isSpeaking()
}
