package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.NetHostProvider
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.tools.utils.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/** The push connection's config, fetched again from the server when the channel asks for it. */
object PushFlavorConfig {
    private val client by lazy { OkHttpClient() }

    fun requestConfig(callback: PushConnStateListener.Callback) {
        Schedulers.runOnIO {
            val code = runCatching {
                client.newCall(Request.Builder().url(NetHostProvider.getInstance().getHost() + "/push/config").build())
                    .execute().use { it.code }
            }.getOrDefault(-1)
            Schedulers.runOnMain { if (code in 200..299) callback.onSuccess() else callback.onError(code) }
        }
    }
}
