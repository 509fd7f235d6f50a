package com.didi.sdk.foundation.tts.engine

/** The task pool's tasks as they play: each one is a normal TTS task for TtsPlaybackCoordinator. */
object TaskTracker {
    @JvmStatic
    fun onTaskStart(taskId: Int) = TtsPlaybackCoordinator.startNormalTask(taskId)

    @JvmStatic
    fun onTaskEnd(taskId: Int) = TtsPlaybackCoordinator.completeNormalTask(taskId)
}
