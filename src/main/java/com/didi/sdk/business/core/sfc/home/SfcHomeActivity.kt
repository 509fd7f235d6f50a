package com.didi.sdk.business.core.sfc.home

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import me.drakeet.multitype.MultiTypeAdapter
import tk.SfcListItem
import xk.SfcOrderCardAdapter

/**
 * The hitch-ride page, opened by unidriver://sfc (travel_id names a trip): the orders to match for the trip, or the
 * business areas' orders without one, as order cards. Inviting an order checks first that it can still be taken.
 */
class SfcHomeActivity : FragmentActivity() {
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val travelId = intent.data?.getQueryParameter("travel_id")
        val orders = SFCMatchOrderListViewModel(travelId)
        adapter.register(SfcListItem.OrderItem::class.java, SfcOrderCardAdapter({ order, _ ->
            order?.detail?.orderId?.let { orders.striveOrder(it) {} }
        }, {}, travelId))
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        orders.orderListData.observe(this) { list ->
            adapter.items = list.map { SfcListItem.OrderItem(it) }
            adapter.notifyDataSetChanged()
        }
        if (travelId == null) orders.loadBusinessOrderList(1, null, null) else orders.loadOrderList(1)
    }
}
