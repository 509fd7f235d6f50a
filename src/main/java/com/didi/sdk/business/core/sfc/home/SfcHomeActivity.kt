package com.didi.sdk.business.core.sfc.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import gl.TravelRouteDialogManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import model.ConfirmSelectItem
import sfc.SfcTravelApi
import tk.SfcListItem
import xk.SfcOrderCardAdapter

/**
 * The hitch-ride page, opened by unidriver://sfc (travel_id names a trip). Without a trip it lists the driver's
 * trips, each opened once its travel status passes, above the business areas' orders. A trip shows its route and
 * the orders to match for it. Inviting an order checks first that it can still be taken, then asks the driver to
 * confirm the car and seats before the invite goes on.
 */
class SfcHomeActivity : FragmentActivity() {
    private val adapter = MultiTypeAdapter()
    private var trips: List<SfcListItem> = emptyList()
    private var cards: List<SfcListItem> = emptyList()
    private var confirmedCar: ConfirmInfo.CarItem? = null
    private var confirmedSeats: Int? = null
    lateinit var routeView: TextView
        private set
    lateinit var confirmView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val travelId = intent.data?.getQueryParameter("travel_id")
        val orders = SFCMatchOrderListViewModel(travelId)
        adapter.register(SfcListItem.OrderItem::class.java, SfcOrderCardAdapter({ order, _ ->
            order?.detail?.orderId?.let { oid ->
                orders.striveOrder(oid) { passed -> if (passed) confirmTravel(orders, oid) }
            }
        }, {}, travelId))
        routeView = TextView(this)
        confirmView = TextView(this)
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            it.addView(routeView)
            it.addView(confirmView)
            it.addView(RecyclerView(this).also { list ->
                list.layoutManager = LinearLayoutManager(this)
                list.adapter = adapter
            })
        })
        orders.orderListData.observe(this) { list ->
            cards = list.map { SfcListItem.OrderItem(it) }
            show()
        }
        if (travelId == null) {
            val home = SFCHomeViewModel()
            adapter.register(SfcListItem.TravelItem::class.java, TravelItemBinder { openTrip(home, it) })
            home.stateLiveData.observe(this) { state ->
                trips = state.travels.orEmpty().map { SfcListItem.TravelItem(it) }
                show()
            }
            home.refresh()
            orders.loadBusinessOrderList(1, null, null)
        } else {
            routeView.setText(R.string.hh_sfc_travel_route)
            routeView.setOnClickListener { TravelRouteDialogManager.queryTravelRoute(travelId) }
            // The route plan names the served orders of the trip, so it is asked for while the trip is served.
            if (travelId == OrderCache.getInstance().sessionId) {
                RoutePlanUtil().start(this, travelId, object : RoutePlanUtil.RoutePlanListener {
                    override fun onRouteListReceived(routeList: List<NRoutePlanData>?) {
                        routeView.text = routeList.orEmpty().joinToString(" → ") { it.name.orEmpty() }
                    }
                })
            }
            orders.loadOrderList(1)
        }
    }

    private fun show() {
        adapter.items = trips + cards
        adapter.notifyDataSetChanged()
    }

    private fun openTrip(home: SFCHomeViewModel, travelId: String) {
        home.checkTravelStatus(travelId) { passed, _, msg ->
            if (passed == true) {
                BusinessPageResolver.getInstance().openPage(this, "unidriver://sfc?travel_id=$travelId")
            } else {
                ToastService.getInstance().showToast(msg)
            }
        }
    }

    /** The confirmed car and seats show above the list, and the order's invite goes on. */
    private fun confirmTravel(orders: SFCMatchOrderListViewModel, oid: String) {
        SFCTravelConfirmDialog.showWithSelectSeatCount(orders.confirmInfo, confirmedCar, confirmedSeats,
            object : SFCTravelConfirmDialog.SelectConfirmChangedListener {
                override fun onSelectConfirmChanged(carItem: ConfirmSelectItem.CarSelectItem?, seatItem: ConfirmSelectItem.SeatSelectItem, display: String) {
                    confirmedCar = carItem?.carItem
                    confirmedSeats = seatItem.seatCount
                    confirmView.text = display
                    invite(orders, oid)
                }
            })
    }

    private fun invite(orders: SFCMatchOrderListViewModel, oid: String) {
        SfcTravelApi().getInviteDetail(orders.travelId, oid, null, object : NetRequestCallback<SFCTravelDetailResponse> {
            override fun onReceiveResponse(id: String?, response: SFCTravelDetailResponse?) {
                if (response?.errno == 0) orders.reload() else ToastService.getInstance().showToast(response?.errmsg)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                ToastService.getInstance().showToast(response?.errmsg)
            }
        })
    }

    /** A trip of the driver: its title; a tap opens it. */
    private class TravelItemBinder(private val open: (String) -> Unit) : ItemViewBinder<SfcListItem.TravelItem, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SfcListItem.TravelItem) {
            (holder.itemView as TextView).text = item.travel["title"]?.toString()
            holder.itemView.setOnClickListener { item.travel["travel_id"]?.toString()?.let(open) }
        }
    }
}
