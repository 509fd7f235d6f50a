package com.didi.sdk.foundation.msg_audio_player

/** Gets a voice message's audio, from the cache or just downloaded. */
interface VoiceListener {
    fun onVoiceFromCache(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)

    fun onVoiceLoaded(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
}

/** May take over playing a voice message's audio (true), and hears when it can't be had. */
interface PlayVoiceListener {
    fun onError()

    fun interceptPlay(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean
}
