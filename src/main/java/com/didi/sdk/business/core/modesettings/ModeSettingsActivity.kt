/*
 * Builds the mode-settings screen in code: a county-orders view above a destination-level list. It
 * then requests dGetModeSettings. When a response with data arrives, it binds the county region to
 * the view and fills the list through DestLevelAdapter. Until then, the county view is bound with
 * null and the list has no adapter.
 */
package com.didi.sdk.business.core.modesettings

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cj.DestLevelAdapter
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * The mode-settings page, opened by unidriver://modesettings: the county-orders switch and the destination levels to
 * pick from, as the server's mode settings give them.
 */
class ModeSettingsActivity : FragmentActivity() {

    /**
     * Gson shape of the dGetModeSettings response. Both parts may be missing.
     */
    class Response : BaseNetResponse() {
        var data: Data? = null

        class Data {
            var countyRegion: CountyOrder.CountyRegion? = null
            var destLevels: ArrayList<RealItems.IsDirect>? = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound with null at once, so the view is in a defined state before the network answer.
        val county = CountyOrderSwitchFoldView(this).also { it.bind(null) }
        val levels = RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this) }
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            it.addView(county)
            it.addView(levels)
        })
        // The request starts on each onCreate, so a recreated activity asks the server again.
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGetModeSettings").build(), object : NetRequestCallback<Response> {
            override fun onReceiveResponse(id: String?, response: Response?) {
                // A null response or null data leaves the page as it was first drawn.
                val data = response?.data ?: return
                county.bind(data.countyRegion)
                // A missing destLevels becomes an empty list, so the adapter always gets a
                // non-null list.
                levels.adapter = DestLevelAdapter(this@ModeSettingsActivity, data.destLevels ?: ArrayList())
            }

            // Errors are ignored. The page keeps the null-bound county view and an empty level
            // list.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }
}
