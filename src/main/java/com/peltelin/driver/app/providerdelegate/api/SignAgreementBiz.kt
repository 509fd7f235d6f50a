/*
 * Sends a sign-agreement request for a scene and document id to the host from NetHostProvider,
 * building the parameters and dispatching on the IO dispatcher. The response reaches the caller
 * only through the supplied callback, never as a return value.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.NetHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {

    @JvmStatic
    suspend fun requestSignAgreement(scene: String, docId: String, callback: NetRequestCallback<BaseNetResponse>) {
        // Both building and sending run on Dispatchers.IO, and the suspend call resumes once
        // sendRequest returns.
        withContext(Dispatchers.IO) {
            val params = NetParam.Builder()
                .path("dSignAgreement/index")
                .addParam("scene", scene)
                .addParam("doc_id", docId)
                .host(NetHostProvider.getInstance().getHost())
                .build()

            NetRequestManager.getInstance().sendRequest(params, callback)
        }
    }
}
