/*
 * Sends a request through NetRequestManager with a callback that only logs: the errno on a
 * response, errno and message on an error. Nothing reaches the caller except sendRequest's own
 * return value.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.logger.LoggerFacade

/** Requests of the server-config module. */
object BizServerConfigBiz {
    private const val TAG = "BizServerConfigBiz"

    /** Posts a callback request; only the outcome is logged. */
    @JvmStatic
    fun post(param: NetParam): Any? = NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<BaseNetResponse> {
        // The errno is not checked, so a non-zero one still logs at info level, and a null
        // response logs errno=null.
        override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
            LoggerFacade.getInstance().i(TAG, "callback $id errno=${response?.errno}")
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            LoggerFacade.getInstance().w(TAG, "callback $id failed: ${response?.errno} ${response?.errmsg}")
        }
    })
}
