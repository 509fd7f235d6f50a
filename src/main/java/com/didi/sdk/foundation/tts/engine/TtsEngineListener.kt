/*
 * Forwards speech synthesizer events for one task id to two optional receivers: a
 * TaskLifecycleCallback that sees start, progress, finish, error and cancel, and a
 * TtsPlayer.Listener that only hears about finish and error. Events for synthesis finish, new
 * data, pause, resume and start of work are dropped. When both receivers are told of an event, the
 * lifecycle callback runs first.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tp.LogUtil
import tp.TaskLifecycleCallback

class TtsEngineListener(
    val id: Int,
    val listener: TtsPlayer.Listener?,
    var taskLifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        // Only the lifecycle callback hears of a start; the player listener's onStart is never
        // called from here.
        taskLifecycleCallback?.onStart(id)
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        taskLifecycleCallback?.onFinish(id)
        listener?.onFinish(id)
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        LogUtil.error("DSpeechSynthesizer->onError: $id~ $speechError")
        taskLifecycleCallback?.onError(id)
        listener?.onError(id)
    }

    // A cancelled task is reported to the listener as finished.
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        taskLifecycleCallback?.onCancel(id)
        listener?.onFinish(id)
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        len: Int
    ) {
        // Progress bytes and length are passed through unchanged.
        taskLifecycleCallback?.onProgress(id, bytes, len)
    }
}
