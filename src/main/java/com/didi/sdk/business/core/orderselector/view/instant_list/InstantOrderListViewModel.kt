/*
 * Loads the instant order list and sends grabs, each as one request through NetRequestManager, and
 * turns the replies into LiveData for the list fragment. refresh keeps the session id of the last
 * good list, so each later grab is tracked with it. grab raises grabbing until its reply or error
 * comes. An accepted grab starts the order through ServingManager's service with the order's route
 * ends, and a refused one posts the dialog to show.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.ServingFragment
import com.peltelin.driver.order_serving.ServingService
import fk.OrderSelectorTracker
import selection.SelectorParams
import ug.ServingManager

/**
 * The instant orders that the driver can grab. A grabbed order starts serving; a refused grab
 * gives the dialog that the server explains it with.
 */
class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.SelectorViewModel {

    /**
     * One order as the list reply gives it; the coordinates become strings only in orderData.
     */
    class Order {
        var oid: String = ""
        var travelId: String? = null
        var from: String? = null
        var to: String? = null
        var fromLat: Double? = null
        var fromLng: Double? = null
        var toLat: Double? = null
        var toLng: Double? = null
    }

    class OrderListResponse : BaseNetResponse() {
        var sessionId: String? = null
        var orders: List<Order>? = null
    }

    class GrabResponse : BaseNetResponse() {
        var dialog: DialogServiceProvider.DialogInfo? = null
    }

    val orders = MutableLiveData<List<Order>>()
    val grabFail = MutableLiveData<DialogServiceProvider.DialogInfo>()
    val grabbing = MutableLiveData(false)
    /**
     * Null until a list reply succeeds, so a grab sent before then is tracked with a null session.
     */
    private var sessionId: String? = null

    override fun refresh(params: SelectorParams) {
        // The scene and operation go as their enum names, for example ENTER and PULL on the page's
        // first load.
        val param = NetParam.Builder().api("dGetInstantOrderList")
            .addParam("scene", params.requestScene.name).addParam("operation", params.operationType.name).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<OrderListResponse> {
            override fun onReceiveResponse(id: String?, response: OrderListResponse?) {
                // A null or failed reply keeps the old list and session, and network errors change
                // nothing either.
                if (response == null || response.errno != 0) return
                sessionId = response.sessionId
                OrderSelectorTracker.trackPageShow(sessionId)
                orders.value = response.orders.orEmpty()
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }

    fun grab(order: Order) {
        OrderSelectorTracker.trackOrderCardPick(sessionId, order.oid, 0)
        // Raised before sending so the loading dialog covers the request; both callbacks lower it.
        grabbing.value = true
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGrabOrder").addParam("oid", order.oid).build(),
            object : NetRequestCallback<GrabResponse> {
                override fun onReceiveResponse(id: String?, response: GrabResponse?) {
                    grabbing.value = false
                    // An accepted grab posts no dialog, and if no service is set, nothing is
                    // started.
                    if (response != null && response.errno == 0) {
                        ServingManager.getInstance().service?.startOrder(order.oid, "order_selector", true, orderData(order), null)
                    } else {
                        // The server's dialog is used when the reply has one; otherwise one is
                        // built from errmsg, which is null for a null reply.
                        grabFail.value = response?.dialog ?: DialogServiceProvider.DialogInfo.Builder().setContent(response?.errmsg).build()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    grabbing.value = false
                    grabFail.value = DialogServiceProvider.DialogInfo.Builder().setContent(response?.errmsg).build()
                }
            })
    }

    /** The grabbed order's travel and its two ends, under the keys that the serving page reads. */
    private fun orderData(order: Order) = Bundle().apply {
        putString(ServingService.KEY_TRAVEL_ID, order.travelId)
        putString(ServingFragment.KEY_FROM, order.from)
        putString(ServingFragment.KEY_TO, order.to)
        // Coordinates go as strings under plain keys, and a missing one goes as null.
        putString("from_lat", order.fromLat?.toString())
        putString("from_lng", order.fromLng?.toString())
        putString("to_lat", order.toLat?.toString())
        putString("to_lng", order.toLng?.toString())
    }
}
