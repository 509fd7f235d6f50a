/*
 * Builds and sends a POST request to the dUpdateDeparture API on the host from ApiUrlProvider,
 * with the update id and order id as parameters. The response, typed as
 * ModifyDepartureResultModel, goes to the caller's callback.
 */
package com.peltelin.driver.order_serving.modifydeparture.api

import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel

class ModifyDepartureBiz {

    fun updateDeparture(updateId: String?, oid: String?, callback: NetRequestCallback<ModifyDepartureResultModel>?): Any? {
        val param = NetParam.Builder()
            .host(ApiUrlProvider.getInstance().hostUrl())
            .api("dUpdateDeparture")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .addParam("update_id", updateId)
            .addParam("oid", oid)
            .build()
        // Hands back whatever the request manager returns, typed only as Any?, so callers get no
        // typed handle from this method.
        return NetRequestManager.getInstance().request(param, callback)
    }
}
