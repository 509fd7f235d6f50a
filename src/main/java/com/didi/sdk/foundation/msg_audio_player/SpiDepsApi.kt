/*
 * Offers static entry points that forward voice playback, stopping and request-environment lookups
 * to shared singleton services. The playback service and the request environment are fetched
 * lazily on first use and then reused, while stop fetches the tracker instance again on every
 * call.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.ExposureTracker
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.TtsPlayer
import kotlin.jvm.JvmStatic

class SpiDepsApi {

    companion object {
        private val ttsService by lazy { ExposureTracker.getInstance() }

        private val reqEnv by lazy { RequestEnv.getInstance() }


        @JvmStatic
        fun stop(taskId: Int) {
            ExposureTracker.getInstance().stop(taskId)
        }

        @JvmStatic
        fun playVoiceData(voiceData: ByteArray, @TtsPlayer.Priority priority: Int, listener: TtsPlayer.PlayListener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun getReqEnvValue() = reqEnv.getEnvValue()

        @JvmStatic
        fun playVoice(voiceData: ByteArray, @TtsPlayer.Priority priority: Int, listener: TtsPlayer.PlayListener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }
    }

}
