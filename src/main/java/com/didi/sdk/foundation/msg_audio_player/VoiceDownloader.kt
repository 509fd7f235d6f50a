package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

/** Downloads a voice message's audio; the callback's id is the URL. */
class VoiceDownloader {
    fun download(callback: NetRequestCallback<ByteArray>, url: String) {
        NetRequestManager.getInstance().send(NetParam.Builder().url(url).requestType(NetRequestType.GET).build(), callback)
    }
}
