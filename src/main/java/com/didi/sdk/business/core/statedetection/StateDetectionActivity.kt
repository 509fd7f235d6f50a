package com.didi.sdk.business.core.statedetection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralbera.LowDealRateStatusViewBinder
import app.ralbera.StateAdapter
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
import pl.RalbeRa
import pl.RalbeRaItem
import ul.SolidItemViewBinder
import ul.StrokeItemViewBinder
import xl.RalbeRaItemViewBinder

/** The state-detection list: the driver's state checks, deal-rate diagnoses and recommended hot spots. */
class StateDetectionActivity : FragmentActivity() {
    companion object {
        const val API = "dGetStateDetection"
    }

    val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A check whose fix was started is bound again when the driver comes back.
        adapter.register(StateItems.Item::class.java, StateAdapter { adapter.notifyItemChanged(it) })
        adapter.register(LowDealRateModel.Item::class.java, LowDealRateStatusViewBinder(this))
        adapter.register(RalbeRa.Item::class.java, RalbeRaItemViewBinder())
        adapter.register(RalbeRaItem.Item::class.java).to(SolidItemViewBinder(this), StrokeItemViewBinder(this))
            .withClassLinker { _, item -> if (item.style == "stroke") StrokeItemViewBinder::class.java else SolidItemViewBinder::class.java }
        adapter.register(StateDetectHotMapRecommendResponse.Data.HotSpot::class.java,
            CommonItemHotMapRecommendViewHolder(this) { _, position -> adapter.notifyItemChanged(position) })
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        load()
    }

    /** Asks the server for the list and shows its rows, section after section. */
    private fun load() {
        NetRequestManager.getInstance().request(NetParam.Builder().api(API).build(), object : NetRequestCallback<StateDetectionResponse> {
            override fun onReceiveResponse(id: String?, response: StateDetectionResponse?) {
                val d = response?.data
                if (d == null || response.errno != 0 || isFinishing) return
                show(listOfNotNull(d.states?.items, d.settings?.items, d.fixes?.items, d.lowDealRate?.items, d.hotSpots?.hotSpots).flatten())
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }

    /** Shows the rows, each with the binder registered for its type. */
    fun show(items: List<Any>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
