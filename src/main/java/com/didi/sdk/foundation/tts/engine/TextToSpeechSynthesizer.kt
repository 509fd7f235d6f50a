package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.media.AudioManager
import androidx.annotation.NonNull
import com.didi.sdk.foundation.tts.R
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils
import tp.TtsLogger
import tp.TtsTaskCallback

class TextToSpeechSynthesizer(private val context: Context) {

    companion object {
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    private var mTaskCallback: TtsTaskCallback? = null

    private val mSpeechSynthesizer =
        SpeechSynthesizer.newInstance(1, context, TtsEngineListener(-1, null, null))

    init {
        //init engine
        mSpeechSynthesizer.setParam("vol", "115"); //set volume
        mSpeechSynthesizer.setParam("spd", "125"); //set play speed
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE))
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE));
        mSpeechSynthesizer.setParam("param_stream_type", AudioManager.STREAM_MUSIC)
    }

    /*  domain key words  */
    private val mDomainKeyWords: String by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    private var mCurrentTaskId = -1

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

    fun initEngine() {
        val state = mSpeechSynthesizer.initEngine()
        TtsLogger.d("init tts engine: $state")
    }

    fun isSpeaking() = mSpeechSynthesizer.isPlaying

    /** 1 while the task with this id is speaking, else 0. */
    fun getStatus(id: Int) = if (id == mCurrentTaskId && isSpeaking()) 1 else 0

    /**
     *  cancels the current task when the id matches it, or any task when the id is negative
     *  @return  the id of the canceled task, or null if nothing was canceled
     */
    fun cancelTask(id: Int): Int? {
        // && binds tighter than ||, so a negative id cancels whatever is playing, even with no
        // current task, while a positive id must equal mCurrentTaskId; an id of 0 never cancels.
        if (id > 0 && mCurrentTaskId > 0 && mCurrentTaskId == id || id < 0) {
            TtsLogger.d("engine cancel $id")
            mSpeechSynthesizer.cancel()
            return id
        }
        return null
    }

    fun play(@NonNull words: String, taskId: Int, listener: TtsPlayer.Listener? = null): Boolean = playWithRetry(words, taskId, listener, true)


    fun setTaskCallback(callback: TtsTaskCallback?) {
        mTaskCallback = callback
    }

    /**
     *  return true means if the text has handled by TTS engine
     **/
    private fun playWithRetry(
        @NonNull words: String, taskId: Int,
        listener: TtsPlayer.Listener?, needRetry: Boolean = false
    ): Boolean {
        // Set before synthesis and never reset, so cancelTask can still match this id after it
        // failed or finished.
        mCurrentTaskId = taskId
        val code = synthesize(words, taskId, listener)
        when (code) {
            0 -> {
                return true
            }
            ERR_ENGINE_IS_BUSY_NOW -> {
                if (needRetry) {
                    TtsLogger.d("engine busy for task: $taskId, code = $code")
                    // A busy engine gets one retry: the running speech is cancelled first, and the
                    // retry passes needRetry false, so the recursion stops after one more attempt.
                    mSpeechSynthesizer.cancel()  //1.cancel
                    return playWithRetry(words, taskId, listener, false) //2.retry
                } else {
                    TtsLogger.d("engine failed to retry for task: $taskId, code = $code") //3.give up and report the error
                }
            }
            else -> {
                TtsLogger.d("engine failed to play tts task: $taskId, code = $code")
            }
        }
        // Reached for every non-zero code, including a busy engine that stays busy after its
        // retry.
        listener?.onError(taskId)
        return false
    }

    private fun synthesize(words: String, taskId: Int, listener: TtsPlayer.Listener?) = when {
        // Any text containing the domain keyword string goes to the domain voice instead of plain
        // synthesis.
        words.contains(mDomainKeyWords) -> {
            TtsLogger.d("engine play domain tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeDomainVoice(
                words,
                null,
                TtsEngineListener(taskId, listener, mTaskCallback)
            )
        }
        else -> {
            TtsLogger.d("engine play tts task: $taskId ~ $words")
            // Each task's listener captures mTaskCallback now, so a later setTaskCallback() call leaves
            // tasks already submitted unchanged.
            mSpeechSynthesizer.synthesizeAndSpeak(words, true, TtsEngineListener(taskId, listener, mTaskCallback))
        }
    }
}
