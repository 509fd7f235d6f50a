/*
 * Handles the destination-county request result. The loading view is hidden on every path. errno 0
 * posts the response's countyInfos to the view model's destCountyData. A nonzero errno, a null
 * response or a transport error shows errmsg as an error toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取目的地区县信息
 */
internal class DestCountyCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        BusinessApi.getLoadingView().hide()
        // When data is null, null is posted to destCountyData rather than skipped.
        if (response?.errno == 0) {
            viewModel.destCountyData.postValue(response.data?.countyInfos)
        } else {
            ToastService.getInstance().showError(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getLoadingView().hide()
        ToastService.getInstance().showError(response?.errmsg)
    }
}
