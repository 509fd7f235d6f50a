/*
 * Stores the home activity list from the network on the view model's state, or null on error, then
 * calls finishLoading in both cases.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetSfcIndexActsCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, res: SFCActResponse?) {
        // A null response also leaves acts null.
        viewModel.state.acts = res?.data
        viewModel.finishLoading()
    }

    override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
        viewModel.state.acts = null
        viewModel.finishLoading()
    }
}
