/*
 * Arbitrates between normal TTS tasks and internal stream playback under one shared lock. Starting
 * a normal task records its id and stops any stream. While an id is recorded or TtsSpeakingState
 * reports speaking, stream starts are refused, appends go to blockAppend and finishes are ignored.
 * completeNormalTask clears the block only when given the id passed to the latest start.
 */
package com.didi.sdk.foundation.tts.engine

import tp.TtsListener
import tp.TtsLog

object TtsPlaybackCoordinator {
  private val stateLock = Any()
  private const val NO_NORMAL_TASK_ID = -1
  const val STREAM_PLAY_BLOCKED = -2

  /**
   * -1 means no normal task is active; each start overwrites the previous id.
   */
  private var normalTaskId = NO_NORMAL_TASK_ID

  @JvmStatic
  fun startNormalTask(taskId: Int) {
    synchronized(stateLock) {
      normalTaskId = taskId
      // 普通 TTS 开始前停掉内部流式播放。
      TtsStreamPlayer.stopStream()
    }
    TtsLog.i("TtsPlaybackCoordinator normal task start: taskId=$taskId")
  }

  @JvmStatic
  fun completeNormalTask(taskId: Int) {
    synchronized(stateLock) {
      // A stale completion cannot lift a newer block: start(5), start(6), complete(5) leaves 6
      // recorded.
      if (normalTaskId == taskId) {
        normalTaskId = NO_NORMAL_TASK_ID
      }
    }
    TtsLog.i("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
  }

  @JvmStatic
  fun isStreamBlocked(): Boolean {
    synchronized(stateLock) {
      // 普通播报进行中或正在播报时，流式播放需要被拦截。
      return shouldBlockStream()
    }
  }

  fun appendStream(taskId: Int, text: String?) {
    synchronized(stateLock) {
      if (shouldBlockStream()) {
        TtsLog.i("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
        // Only the task id is passed here, so the text is not forwarded.
        TtsStreamPlayer.blockAppend(taskId)
      } else {
        TtsStreamPlayer.append(taskId, text)
      }
    }
  }

  private fun shouldBlockStream(): Boolean {
    return normalTaskId != NO_NORMAL_TASK_ID || TtsSpeakingState.isSpeaking()
  }

  fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsListener): Int {
    synchronized(stateLock) {
      // 普通 TTS 占用期间直接拒绝流式播放请求。
      return if (shouldBlockStream()) {
        TtsLog.i("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
        // Callers must check for -2 in place of the value TtsStreamPlayer.startStream would
        // return.
        STREAM_PLAY_BLOCKED
      } else {
        TtsStreamPlayer.startStream(text, isAppend, sessionId, uid, listener)
      }
    }
  }

  fun finishStream(taskId: Int) {
    synchronized(stateLock) {
      if (shouldBlockStream()) {
        TtsLog.i("TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId")
      } else {
        TtsStreamPlayer.finishStream(taskId)
      }
    }
  }
}
