/*
 * Handles the business-area request result: the loading view is hidden first on every path, then
 * errno 0 posts the response's businessAreas to the view model's businessAreaData, and otherwise
 * errmsg is shown as an error toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取营业区域
 */
internal class BusinessAreaCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveResponse(
        id: String?,
        response: SFCBusinessAreaResponse?
    ) {
        BusinessApi.getLoadingView().hide()
        // A null response compares unequal to 0, so it falls to the error branch with a null
        // message; on success, data may still be null, and then null is posted.
        if (response?.errno == 0) {
            viewModel.businessAreaData.postValue(response.data?.businessAreas)
        } else {
            ToastService.getInstance().showError(response?.errmsg)
        }
    }

    override fun onReceiveError(
        id: String?,
        response: BaseNetResponse?
    ) {
        BusinessApi.getLoadingView().hide()
        ToastService.getInstance().showError(response?.errmsg)
    }
}
