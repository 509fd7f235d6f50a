/*
 * Applies a home index reply only when it differs from the index already held; a failed or empty
 * reply flags the error, clears the index and ends loading.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class GetSfcIndexCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, res: SFCIndexResponse?) {
        if (res != null && res.errno == 0 && res.data != null) {
            // Both sides are compared as Gson JSON strings, so equal content counts as unchanged.
            val resDataJson = Gson().toJson(res.data)
            val memJson = Gson().toJson(viewModel.state.index)
            if (resDataJson != memJson) { //和前一次结果相同，就不更新了。
                viewModel.updateSfcIndex(res)
            }
        } else {
            // A reply with nonzero errno or no data is passed in as the error response.
            onReceiveError(id, res)
        }
    }

    override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
        viewModel.errorLiveData.postValue(true)
        viewModel.state.index = null

        viewModel.indexLiveData.postValue(null)
        viewModel.finishLoading()
    }

}
