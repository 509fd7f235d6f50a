/*
 * Sends dSetOnlineStatus with 1 to go online or 0 to go off, plus the intervene flag when ending
 * off, and reads the answer. An intercept, or a non-zero errno with data, goes to
 * InterceptHandleStrategy on the top activity. A plain success records the new state and tells
 * AudioRecorderInitHelper, so isOnline reflects the last accepted request.
 */
package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.core.carstatus.InterceptHandleStrategy
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper

/**
 * Asks the server to change the online state; an answer without an intercept sets it, an intercept
 * is shown on the top page.
 */
class OnlineStateBusinessService private constructor() : OnlineStateBusinessServiceProvider {

    @Volatile
    private var online = false

    override fun isOnline(): Boolean = online

    override fun startOff() = request(1, null)

    override fun endOff(params: EndOffParams) = request(0, params)

    private fun request(status: Int, params: EndOffParams?) {
        val builder = NetParam.Builder().api("dSetOnlineStatus").addParam("online_status", status)
        // intervene is sent as 1 or 0 only for end-off; start-off passes null params and leaves it
        // out.
        params?.let { builder.addParam("intervene", if (it.intervene) 1 else 0) }
        NetRequestManager.getInstance().request(builder.build(), object : NetRequestCallback<SetOnlineStatusResponse> {
            override fun onReceiveResponse(id: String?, response: SetOnlineStatusResponse?) {
                if (response == null) return
                val activity = AppHolder.getInstance().topActivity()
                // An intercept takes precedence even when errno is 0, and the state is then left
                // unchanged; a non-zero errno without data changes nothing.
                if (response.interceptData != null || (response.errno != 0 && response.data != null)) {
                    // With no top activity, the intercept is dropped.
                    if (activity != null) InterceptHandleStrategy.handle(activity, response, status == 0)
                } else if (response.errno == 0) {
                    online = status == 1
                    AudioRecorderInitHelper.onOnlineStateChanged(online, true)
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance(): OnlineStateBusinessService = INSTANCE

        @JvmStatic
        fun instance(): OnlineStateBusinessService = INSTANCE
    }
}
