/*
 * Fetches voice clips by URL and hands the bytes to listeners, serving them from VoiceCache when
 * present and otherwise starting a download. A PlayVoiceListener, if set, is asked first through
 * interceptPlay and may take over playback; the VoiceListener gets the bytes only when it
 * declines. VoiceCache holds the shared state, tracking loading and canceled URLs and storing
 * downloaded data.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TtsPlayer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmOverloads

class VoicePlayer @JvmOverloads constructor(
        var listener: VoiceListener? = null) {

    private var mPlayVoiceListener: PlayVoiceListener? = null

    /**
     * An empty URL reports onError to the play listener and stops, and a URL whose download is in
     * flight is ignored, so a repeat call during a download gives no callback.
     */
    @JvmOverloads
    fun play(msgId: String? = null, voiceUrl: String?,
             @TtsPlayer.Priority priority: Int = 3, extInfo: String? = null, isMemoryCache: Boolean = true) {
        if (TextUtil.isEmpty(voiceUrl)) {
            if (mPlayVoiceListener != null) {
                mPlayVoiceListener!!.onError()
            }
            return
        }


        if (VoiceCache.getInstance().isLoading(voiceUrl)) {
            return
        }

        val data = VoiceCache.getInstance().contains(voiceUrl)
        if (data) {
            // The play listener may take over playback; otherwise the voice listener gets the cached data
            if (mPlayVoiceListener != null && mPlayVoiceListener!!.interceptPlay(voiceUrl, msgId, VoiceCache.getInstance().getData(voiceUrl), priority, extInfo)) {
                return
            }
            if (listener != null) {
                listener!!.onVoiceFromCache(voiceUrl, msgId, VoiceCache.getInstance().getData(voiceUrl), priority, extInfo)
            }
            return
        }

        // Sets the URL's cache state before the download starts, which the isLoading check above
        // reads on later calls.
        VoiceCache.getInstance().setState(voiceUrl, 1)
        VoiceDownloader().download(object : NetRequestCallback<ByteArray> {

            override fun onReceiveResponse(responseId: String?, bytes: ByteArray?) {
                // The bytes are cached even for a canceled URL, so a later play call finds them in
                // the cache.
                VoiceCache.getInstance().put(responseId, bytes, isMemoryCache)
                VoiceCache.getInstance().removeLoading(responseId)

                // A canceled URL is stored but delivered to neither listener.
                if (!VoiceCache.getInstance().isCanceled(responseId)) {
                    if (mPlayVoiceListener == null || !mPlayVoiceListener!!.interceptPlay(responseId, msgId, bytes, priority, extInfo)) {
                        val voiceListener = this@VoicePlayer.listener
                        if (voiceListener != null) {
                            voiceListener.onVoiceLoaded(responseId, msgId, bytes, priority, extInfo)
                        }
                    }
                }
                VoiceCache.getInstance().removeLoading(responseId)
            }

            // No data is cached on failure, so the next play call downloads again, and only the
            // play listener hears of the error.
            override fun onReceiveError(responseId: String?, response: BaseNetResponse?) {
                VoiceCache.getInstance().removeLoading(voiceUrl)
                if (mPlayVoiceListener != null) {
                    mPlayVoiceListener!!.onError()
                }
            }

        }, voiceUrl!!)
    }


    /**
     * The listener is read when each callback fires, so setting it during a download still affects
     * that download's delivery.
     */
    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        mPlayVoiceListener = playVoiceListener
    }
}
