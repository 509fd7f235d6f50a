/*
 * Routes one page's order-list result to the view model. errno 0 goes to handleOrderListSuccess. A
 * nonzero errno, a null response or a transport error goes to handleOrderListError. Each call
 * carries the page captured at construction.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取业务订单列表
 */
internal class BusinessOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val page: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        if (response?.errno == 0) {
            viewModel.handleOrderListSuccess(page, response)
        } else {
            viewModel.handleOrderListError(page, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListError(page, response)
    }
}
