/*
 * Stores the travel list from the network on the view model's state, or null on error, then calls
 * finishLoading in both cases.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetTravelListCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, res: SFCTravelResponse?) {
        // A null response also leaves travels null.
        viewModel.state.travels = res?.data
        viewModel.finishLoading()
    }

    override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
        viewModel.state.travels = null
        viewModel.finishLoading()
    }
}
