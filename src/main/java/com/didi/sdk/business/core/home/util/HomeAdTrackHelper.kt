/*
 * Fires one GET request for each click-tracking URL through NetRequestManager. The responses and
 * errors are dropped.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

/**
 * Reports an ad's clicks to the tracking URLs that came with it.
 */
object HomeAdTrackHelper {
    @JvmStatic
    fun reportClickTracks(urls: List<String>?) {
        // A null list sends nothing, and empty strings are skipped. For example, ["", "a"] leads
        // to exactly one request.
        urls?.filter { it.isNotEmpty() }?.forEach {
            NetRequestManager.getInstance().request(NetParam.Builder().url(it).requestType(NetRequestType.GET).build(),
                object : NetRequestCallback<String> {
                    override fun onReceiveResponse(id: String?, response: String?) {}
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
                })
        }
    }
}
