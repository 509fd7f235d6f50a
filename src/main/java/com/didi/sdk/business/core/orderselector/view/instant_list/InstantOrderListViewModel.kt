package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import fk.OrderSelectorTracker
import selection.SelectorParams
import ug.ServingManager

/**
 * The instant orders that the driver can grab. A grabbed order starts serving; a refused grab
 * gives the dialog that the server explains it with.
 */
class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.SelectorViewModel {

    class Order {
        var oid: String = ""
        var travelId: String? = null
        var from: String? = null
        var to: String? = null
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
    private var sessionId: String? = null

    override fun refresh(params: SelectorParams) {
        val param = NetParam.Builder().api("dGetInstantOrderList")
            .addParam("scene", params.requestScene.name).addParam("operation", params.operationType.name).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<OrderListResponse> {
            override fun onReceiveResponse(id: String?, response: OrderListResponse?) {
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
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGrabOrder").addParam("oid", order.oid).build(),
            object : NetRequestCallback<GrabResponse> {
                override fun onReceiveResponse(id: String?, response: GrabResponse?) {
                    if (response != null && response.errno == 0) {
                        ServingManager.getInstance().service?.startOrder(order.oid, "order_selector", true, null, null)
                    } else {
                        grabFail.value = response?.dialog ?: DialogServiceProvider.DialogInfo.Builder().setContent(response?.errmsg).build()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    grabFail.value = DialogServiceProvider.DialogInfo.Builder().setContent(response?.errmsg).build()
                }
            })
    }
}
