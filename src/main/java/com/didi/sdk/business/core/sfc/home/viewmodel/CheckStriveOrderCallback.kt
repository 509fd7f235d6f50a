/*
 * Turns the strive-order check into a Boolean for checkResultBlock: the loading view is hidden
 * first, errno 0 yields true, and a nonzero errno or null response shows errmsg as an error toast
 * and yields false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 校验抢单
 */
internal class CheckStriveOrderCallback(
    private val checkResultBlock: (Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        BusinessApi.getLoadingView().hide()
        if (response?.errno == 0) {
            checkResultBlock.invoke(true)
        } else {
            ToastService.getInstance().showError(response?.errmsg)
            checkResultBlock.invoke(false)
        }
    }

    /**
     * Transport failures also yield false, so every path through this class ends in a call to
     * checkResultBlock.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getLoadingView().hide()
        ToastService.getInstance().showError(response?.errmsg)
        checkResultBlock.invoke(false)
    }
}
