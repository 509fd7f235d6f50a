/*
 * Builds a list page in code: a RecyclerView over one MultiTypeAdapter in which each row type has
 * its own binder, all registered in onCreate before the single load. load asks the state-detection
 * API once and shows the sections as one flat list in a fixed order: state checks, settings,
 * fixes, deal-rate items, then hot spots. A hot-spot tap opens a bottom dialog whose confirm
 * button starts navigation to the spot and whose other button closes it, with tracking on show and
 * on each tap.
 */
package com.didi.sdk.business.core.statedetection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hotmap.HotMapOmegaUtil
import app.ralbera.LowDealRateStatusViewBinder
import app.ralbera.StateAdapter
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectionResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonItemHotMapRecommendViewHolder
import me.drakeet.multitype.MultiTypeAdapter
import model.LowDealRateModel
import model.StateItems
import navigation.NavigationHelper
import pl.SettingItems
import pl.FixItems
import ul.SolidItemViewBinder
import ul.StrokeItemViewBinder
import xl.SettingItemViewBinder
import yi.HotMapBottomDialogFragment

/** The state-detection list: the driver's state checks, deal-rate diagnoses and recommended hot spots. */
class StateDetectionActivity : FragmentActivity() {
    companion object {
        const val API = "dGetStateDetection"
        /**
         * The fragment tag the hot-spot dialog is shown under.
         */
        const val HOT_MAP_DIALOG = "hot_map"
    }

    val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A check whose fix was started is bound again when the driver comes back.
        adapter.register(StateItems.Item::class.java, StateAdapter { adapter.notifyItemChanged(it) })
        adapter.register(LowDealRateModel.Item::class.java, LowDealRateStatusViewBinder(this))
        adapter.register(SettingItems.Item::class.java, SettingItemViewBinder())
        // One item type has two binders. The class linker picks the stroke binder when style is
        // "stroke" and the solid one for any other style, null included.
        adapter.register(FixItems.Item::class.java).to(SolidItemViewBinder(this), StrokeItemViewBinder(this))
            .withClassLinker { _, item -> if (item.style == "stroke") StrokeItemViewBinder::class.java else SolidItemViewBinder::class.java }
        // The binder hands on only the nav info and the row position, so the distance text is
        // looked up in the adapter's current items. If that position no longer holds a hot spot,
        // the dialog shows with no distance.
        adapter.register(StateDetectHotMapRecommendResponse.Data.HotSpot::class.java,
            CommonItemHotMapRecommendViewHolder(this) { navInfo, position ->
                showHotMapDialog(navInfo, (adapter.items.getOrNull(position) as? StateDetectHotMapRecommendResponse.Data.HotSpot)?.distanceDesc)
            })
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // The adapter finds each row's binder by the row's class, so every type is registered
        // before any items can arrive.
        load()
    }

    /** Asks the server for the list and shows its rows, section after section. */
    private fun load() {
        NetRequestManager.getInstance().request(NetParam.Builder().api(API).build(), object : NetRequestCallback<StateDetectionResponse> {
            override fun onReceiveResponse(id: String?, response: StateDetectionResponse?) {
                val d = response?.data
                // d is non-null only when response is, so errno is read only on a real reply. An
                // error reply or a finishing page shows nothing.
                if (d == null || response.errno != 0 || isFinishing) return
                // listOfNotNull drops the missing sections and flatten joins the rest. For
                // example, with no settings and no fixes, the rows are the state items followed by
                // the deal-rate items and the hot spots.
                show(listOfNotNull(d.states?.items, d.settings?.items, d.fixes?.items, d.lowDealRate?.items, d.hotSpots?.hotSpots).flatten())
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }

    /** The hot spot's bottom dialog: navigate there or close it, each shown and tapped with its event. */
    private fun showHotMapDialog(navInfo: MapServiceProvider.NavInfo?, distance: String?) {
        val info = DialogServiceProvider.DialogInfo.Builder().setTitle(navInfo?.name).setContent(distance)
            .setPositiveButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setText(getString(R.string.hh_state_detection_navi)).setAction(DialogServiceProvider.BUTTON_CONFIRM).build())
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setText(getString(R.string.hh_hotmap_dialog_close)).setAction(DialogServiceProvider.BUTTON_CANCEL).build())
            .build()
        val dialog = HotMapBottomDialogFragment(info)
        // Every tap is tracked first. Any action other than confirm counts as closing and also
        // tracks the distance.
        dialog.actionListener = DialogServiceProvider.ActionListener { action, _, _ ->
            HotMapOmegaUtil.trackPopupBothButtonClick()
            if (action == DialogServiceProvider.BUTTON_CONFIRM) {
                NavigationHelper.getInstance().startNavigation(this, navInfo)
            } else {
                HotMapOmegaUtil.trackConfirmPopupClose(distance)
            }
        }
        dialog.show(supportFragmentManager, HOT_MAP_DIALOG)
        HotMapOmegaUtil.trackPopupShow()
    }

    /** Shows the rows, each with the binder registered for its type. */
    fun show(items: List<Any>) {
        // Replacing the whole list redraws every row.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
