/*
 * Builds each serving-page request as a named API call with its parameters and hands it, with the
 * caller's callback, to the shared NetRequestManager, returning whatever the manager returns.
 */
package com.peltelin.driver.order_serving.serving.biz

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse

/**
 * The serving page's requests to the server.
 */
class RequestHttpBiz {

    /**
     * Sends the order id under the key oid; the callback may be null.
     */
    fun getVirtualPhone(oid: String, callback: NetRequestCallback<NGetVirtualPhoneResponse>?): Any? =
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGetVirtualPhone").addParam("oid", oid).build(), callback)

    /**
     * The travel goes under travel_id, and the reply carries that travel's route stops.
     */
    fun requestRouteList(travelId: String, callback: NetRequestCallback<QueryRoutePlanningResponse?>?): Any? =
        NetRequestManager.getInstance().request(NetParam.Builder().api("dQueryRoutePlanning").addParam("travel_id", travelId).build(), callback)
}
