/*
 * Turns a travel status reply into one call of the handler, and hides the loading indicator first
 * on both success and error.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(val block: (Boolean?, Int?, String?) -> Unit) : NetRequestCallback<CheckTravelStatusResponse> {
    override fun onReceiveResponse(s: String?, res: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().hideLoading()
        // Success needs a non-null response with errno 0; the status code and message are passed
        // on even when it fails.
        val result = res != null && res.errno == 0
        val code = res?.travelStatus?.statusCode
        val msg = res?.errmsg
        block(result, code, msg)
    }

    override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
        BusinessApi.getInstance().hideLoading()
        block(false, null, baseNetResponse?.errmsg)

    }
}
