package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import sg.ConnectionState
import sg.PushClient

/**
 * The push connection's config, fetched again from the server when the channel asks for it: errno 0 is success, and
 * its texts for each link state become the connection state that the connection notification shows.
 */
object PushFlavorConfig {

    class PushConfigResponse : BaseNetResponse() {
        @JvmField
        var data: ConnectionState.PushInfo? = null
    }

    fun requestConfig(callback: PushConnStateListener.Callback) {
        val param = NetParam.Builder().path("push/config").requestType(NetRequestType.GET).build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<PushConfigResponse> {
            override fun onReceiveResponse(id: String?, response: PushConfigResponse?) {
                if (response == null || response.errno != 0) {
                    callback.onError(response?.errno ?: -1)
                    return
                }
                PushClient.getInstance().setConnectionState(ConnectionState(ConnectionState.Session(response.data)))
                callback.onSuccess()
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onError(response?.errno ?: -1)
            }
        })
    }
}
