/*
 * Every call goes through post, which builds one NetParam from the sfc base URL, the operation
 * name and the current city id, adds the call's own pairs, and sends it through the shared
 * NetRequestManager. The caller's callback gets the reply typed as T, and each function returns
 * whatever send returns.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** The hitch-ride home page calls: each posts one operation under the sfc base URL. */
object SFCHomeBiz {
    /**
     * city_id is read on each call, so a request carries the city current when it is sent. Pairs
     * are added in the order given, and a null value is passed on to addParam as it is.
     */
    private fun <T> post(operation: String, callback: NetRequestCallback<T>, vararg params: Pair<String, Any?>): Any? {
        val builder = NetParam.Builder().setUrl(ApiUrlProvider.getInstance().sfcBaseUrl).setOperation(operation)
            .addParam("city_id", LocationService.getInstance().getCityId())
        params.forEach { builder.addParam(it.first, it.second) }
        return NetRequestManager.getInstance().send(builder.build(), callback)
    }

    fun <T> getIndex(callback: NetRequestCallback<T>) = post("dGetIndex", callback)

    fun <T> getIndexActs(callback: NetRequestCallback<T>) = post("dGetIndexActs", callback)

    fun <T> getTravelList(callback: NetRequestCallback<T>) = post("dGetTravelList", callback)

    /**
     * The page number goes as given; the view models start from 1.
     */
    fun <T> getOrderList(travelId: String?, page: Int, callback: NetRequestCallback<T>) =
        post("dGetOrderList", callback, "travel_id" to travelId, "page" to page)

    fun <T> getBusinessOrderList(page: Int, areaId: String?, countyId: String?, callback: NetRequestCallback<T>) =
        post("dGetBusinessOrderList", callback, "page" to page, "area_id" to areaId, "county_id" to countyId)

    fun <T> getBusinessArea(callback: NetRequestCallback<T>) = post("dGetBusinessArea", callback)

    fun <T> getDestCounty(callback: NetRequestCallback<T>) = post("dGetDestCounty", callback)

    fun <T> checkStriveOrder(oid: String, callback: NetRequestCallback<T>) = post("dCheckStriveOrder", callback, "oid" to oid)

    fun <T> checkTravelStatus(travelId: String, callback: NetRequestCallback<T>) =
        post("dCheckTravelStatus", callback, "travel_id" to travelId)
}
