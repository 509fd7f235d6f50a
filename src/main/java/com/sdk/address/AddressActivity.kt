/*
 * Hosts one of two address screens, chosen in onCreate. In commute mode it stacks the commute
 * containers in a scroll view and relays activity results, back presses and destruction to each of
 * them. Otherwise it builds a map picker page over the map view and finishes with the confirmed
 * place as its result. Params come from the intent's extras, falling back to the logged-in
 * driver's data. The map page and its param are kept for onDestroy, which reports how long the
 * page stayed open.
 */
package com.sdk.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.map.PlainMapView
import com.sdk.address.address.confirm.search.DepartureAddressSetter
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.commute.container.BaseContainer
import com.sdk.address.commute.container.CommonAddressContainer
import com.sdk.address.commute.container.InfoGatheringExplainContainer
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import host.Contract
import mapconfig.MapConfig
import pd0.DropoffMapTracker

/**
 * The address page: picks a place on the map with a confirm card, or, in commute mode, shows the
 * home and company addresses and the commute reminder. unidriver://address opens it, with mode=commute
 * for the commute mode. Without params handed in, it works for the logged-in driver in the driver's city,
 * and the pin starts at the driver's last fix.
 */
class AddressActivity : FragmentActivity(), Contract.Host, DepartureAddressSetter {
    private val containers = ArrayList<BaseContainer>()
    var mapPage: MapSearchPoiPage? = null
        private set
    private var poiParam: PoiSelectParam<*, *>? = null
    /**
     * Taken at construction, so the reported duration includes the time before onCreate.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        // A missing or wrongly typed extra falls back to a param for the logged-in driver; a city
        // id that isn't a number becomes 0.
        @Suppress("UNCHECKED_CAST")
        val addressParam = intent.getSerializableExtra(EXTRA_ADDRESS_PARAM) as? AddressParam<*, *> ?: AddressParam<Any, Any>().apply {
            uid = LoginApi.getInstance().uid
            token = LoginApi.getInstance().token
            city_id = LocationService.getInstance().cityId.toIntOrNull() ?: 0
        }
        // The explicit extra wins over the deep link's mode query; any other value, or none, opens
        // the map picker.
        if ((intent.getStringExtra(EXTRA_MODE) ?: intent.data?.getQueryParameter("mode")) == MODE_COMMUTE) {
            findViewById<View>(R.id.address_commute_scroll).visibility = View.VISIBLE
            val parent = findViewById<LinearLayout>(R.id.address_commute_containers)
            containers += CommonAddressContainer(this)
            containers += InfoGatheringExplainContainer(this)
            // Each container gets the same inflater, parent and param, in the order added.
            containers.forEach { it.initView(LayoutInflater.from(this), parent, addressParam) }
        } else {
            val mapView = findViewById<PlainMapView>(R.id.address_map)
            // The vendor is resolved from the map's current one before the page is built on that
            // map.
            mapView.map.setMapVendor(MapConfig.resolveVendor(mapView.map.mapVendor, this))
            val param = intent.getSerializableExtra(EXTRA_POI_PARAM) as? PoiSelectParam<*, *> ?: PoiSelectParam<Any, Any>().apply {
                getUserInfoCallback = PoiSelectParam.UserInfoCallback { LoginApi.getInstance().uid }
                // Without a last fix the start pair stays null.
                startPoiAddressPair = LocationService.getInstance().lastLocation?.let {
                    PoiSelectParam.PoiPair(RpcPoi(RpcPoiBaseInfo().apply {
                        displayname = getString(R.string.poi_pin_position)
                        lat = it.latitude
                        lng = it.longitude
                    }))
                }
            }
            val page = MapSearchPoiPage(mapView.map, param, this, findViewById<SearchBottomLayout>(R.id.address_bottom_card), null)
            mapPage = page
            poiParam = param
            // Entry is tracked before the page is shown, and onDestroy tracks duration only when
            // this page was built.
            DropoffMapTracker.trackPageEnter(param)
            page.onShow(false)
            // The entrance falls back to top_tab_map_choose_t when the intent names none.
            page.handleEntrance(param, intent.getStringExtra(EXTRA_ENTRANCE) ?: "top_tab_map_choose_t")
        }
    }

    override fun isMapChooseMode() = true

    override fun isListExpanded() = false

    /**
     * A null place is ignored and the page stays open; otherwise the place is returned under
     * EXTRA_POI with RESULT_OK.
     */
    override fun setDepartureAddress(poi: RpcPoi?) {
        if (poi == null) return
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_POI, poi))
        finish()
    }

    override fun getActivity(): Activity = this

    /**
     * Any container's report hides the shared progress view; a failure also shows a short toast.
     */
    override fun setLoading(container: BaseContainer, success: Boolean) {
        hideProgress()
        if (!success) Toast.makeText(this, R.string.trip_remind_load_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(cancelable: Boolean) {
        findViewById<View>(R.id.address_progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.address_progress).visibility = View.GONE
    }

    override fun onHomeClick() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to every container regardless of request code.
        containers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // none stops at the first container that consumes the press, and only if none does, the
        // default back handling runs. In map mode the list is empty, so the default always runs.
        if (containers.none { it.onBackPressed() }) super.onBackPressed()
    }

    override fun onDestroy() {
        containers.forEach { it.onDestroy() }
        mapPage?.onDestroy()
        // Uses elapsed realtime, which keeps counting through device sleep.
        if (mapPage != null) DropoffMapTracker.trackPageDuration(poiParam, SystemClock.elapsedRealtime() - createdAt)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODE = "address_mode"
        const val MODE_COMMUTE = "commute"
        const val EXTRA_ADDRESS_PARAM = "address_param"
        const val EXTRA_POI_PARAM = "poi_select_param"
        const val EXTRA_ENTRANCE = "entrance"
        const val EXTRA_POI = "poi"

        /**
         * Sets no mode, so the page opens the map picker unless a mode extra is added.
         */
        @JvmStatic
        fun pickIntent(context: Context, addressParam: AddressParam<*, *>): Intent =
            Intent(context, AddressActivity::class.java).putExtra(EXTRA_ADDRESS_PARAM, addressParam)
    }
}
