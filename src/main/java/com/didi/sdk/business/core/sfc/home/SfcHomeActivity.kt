/*
 * Builds one vertical layout in code: a route line, a line for the confirmed choice, the two
 * filter spinners in list mode only, and a RecyclerView over a MultiTypeAdapter.
 * SFCMatchOrderListViewModel feeds the order cards and the paging flag. SFCHomeViewModel is made
 * only when no trip is named and feeds the trip rows. A card tap runs the strive check, then the
 * confirm dialog, then the invite, and a good invite reloads page 1.
 */
package com.didi.sdk.business.core.sfc.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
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
 * trips, each opened once its travel status passes, above the business areas' orders, which a picked business area
 * and destination county filter. A trip shows its route and the orders to match for it. The list's end asks the next
 * page while there is more. Inviting an order checks first that it can still be taken, then asks the driver to
 * confirm the car and seats before the invite goes on.
 */
class SfcHomeActivity : FragmentActivity() {
    private val adapter = MultiTypeAdapter()
    /**
     * Trips and cards are kept apart so either LiveData can replace its own part while show()
     * rebuilds the whole list.
     */
    private var trips: List<SfcListItem> = emptyList()
    private var cards: List<SfcListItem> = emptyList()
    /**
     * Null until the first confirmation, then handed back to the dialog as its starting picks.
     */
    private var confirmedCar: ConfirmInfo.CarItem? = null
    private var confirmedSeats: Int? = null
    /**
     * Mirrors hasMoreData. It is cleared before the next page is asked, so further scroll events
     * at the end cannot ask again before the reply sets it.
     */
    private var more = false
    lateinit var routeView: TextView
        private set
    lateinit var confirmView: TextView
        private set
    lateinit var areaView: Spinner
        private set
    lateinit var countyView: Spinner
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the page opens without a travel_id; this picks list mode or trip mode for the
        // rest of onCreate.
        val travelId = intent.data?.getQueryParameter("travel_id")
        // Made directly rather than through a ViewModelProvider, so a recreated activity gets a
        // new one and loads everything again.
        val orders = SFCMatchOrderListViewModel(travelId)
        // A card tap with an order id first checks that the order can still be taken, and only a
        // passed check opens the confirm dialog.
        adapter.register(SfcListItem.OrderItem::class.java, SfcOrderCardAdapter({ order, _ ->
            order?.detail?.orderId?.let { oid ->
                orders.striveOrder(oid) { passed -> if (passed) confirmTravel(orders, oid) }
            }
        }, {}, travelId))
        routeView = TextView(this)
        confirmView = TextView(this)
        areaView = Spinner(this)
        countyView = Spinner(this)
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            it.addView(routeView)
            it.addView(confirmView)
            // In trip mode the spinners are made but never added to the layout.
            if (travelId == null) {
                it.addView(areaView)
                it.addView(countyView)
            }
            it.addView(RecyclerView(this).also { list ->
                list.layoutManager = LinearLayoutManager(this)
                list.adapter = adapter
                list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false at the bottom. For example, with page 2
                        // loaded and more true, reaching the end clears more and asks for page 3,
                        // and that reply sets more again.
                        if (more && !view.canScrollVertically(1)) {
                            more = false
                            orders.loadNextPage()
                        }
                    }
                })
            })
        })
        // A failed page also sets more: false after a failed page 1 and true after a failed later
        // page. Since loadedPage is unchanged after a failure, the next scroll to the end asks for
        // that page again.
        orders.hasMoreData.observe(this) { more = it }
        // The view model posts the whole list gathered so far, so the cards are rebuilt from it
        // each time.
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
            // Position 0 is the "all" entry and hands on null. The id check keeps a pick equal to
            // the current filter from asking again; otherwise the pick asks page 1 with the other
            // current filter.
            orders.businessAreaData.observe(this) { list ->
                showChoices(areaView, R.string.hh_sfc_all_areas, list, "area") { id ->
                    if (id != orders.areaId) orders.loadBusinessOrderList(1, id, orders.countyId)
                }
            }
            orders.destCountyData.observe(this) { list ->
                showChoices(countyView, R.string.hh_sfc_all_counties, list, "county") { id ->
                    if (id != orders.countyId) orders.loadBusinessOrderList(1, orders.areaId, id)
                }
            }
            // The three list-mode loads are sent one after another without waiting, so their
            // replies can come in any order; page 1 starts unfiltered.
            orders.loadBusinessArea()
            orders.loadDestCounty()
            orders.loadBusinessOrderList(1, null, null)
        } else {
            routeView.setText(R.string.hh_sfc_travel_route)
            routeView.setOnClickListener { TravelRouteDialogManager.queryTravelRoute(travelId) }
            // The route plan names the served orders of the trip, so it is asked for while the trip is served.
            if (travelId == OrderCache.getInstance().sessionId) {
                RoutePlanUtil().start(this, travelId, object : RoutePlanUtil.RoutePlanListener {
                    override fun onRouteListReceived(routeList: List<NRoutePlanData>?) {
                        // A null plan leaves the route line empty, and a stop with no name joins
                        // as empty text.
                        routeView.text = routeList.orEmpty().joinToString(" → ") { it.name.orEmpty() }
                    }
                })
            }
            // Trip mode pages through the trip's own orders, with no area or county filter.
            orders.loadOrderList(1)
        }
    }

    private fun show() {
        // In trip mode trips stays empty, so only cards show.
        adapter.items = trips + cards
        adapter.notifyDataSetChanged()
    }

    /** The list's names (key_name) after the "all" entry; a pick hands on its id (key_id), null for "all". */
    private fun showChoices(view: Spinner, all: Int, list: List<Map<String, Any?>>?, key: String, pick: (String?) -> Unit) {
        // ids and names are built in the same order, so one spinner position indexes both. For
        // example, for key "area" the first map, with area_id "12", lands at position 1 after the
        // null "all" entry.
        val ids = listOf(null) + list.orEmpty().map { it["${key}_id"]?.toString() }
        // A missing name shows as empty text but keeps its place.
        val names = listOf(getString(all)) + list.orEmpty().map { it["${key}_name"]?.toString().orEmpty() }
        view.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                pick(ids[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun openTrip(home: SFCHomeViewModel, travelId: String) {
        // Only a check answering true opens the trip, as a new instance of this page; false or
        // null shows the server's message as a toast instead.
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
        // The dialog starts from the last confirmed car and seats. confirmInfo is what page 1 of
        // the list gave, and it is null before that reply.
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
                // Only errno is read: 0 reloads page 1 so the list comes again, and anything else
                // shows errmsg as a toast.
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

        /**
         * title and travel_id are read from the raw travel map, and without travel_id a tap does
         * nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SfcListItem.TravelItem) {
            (holder.itemView as TextView).text = item.travel["title"]?.toString()
            holder.itemView.setOnClickListener { item.travel["travel_id"]?.toString()?.let(open) }
        }
    }
}
