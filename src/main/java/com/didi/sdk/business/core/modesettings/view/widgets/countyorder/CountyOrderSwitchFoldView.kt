/*
 * Inflates a one-row layout into itself and, through bind, shows or hides it from a
 * CountyOrder.CountyRegion, setting its title and a click that opens the region's jump URL. bind
 * must follow construction and may be repeated.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextSafely
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView

    init {
        // Passing this as root attaches the layout and returns this, so findViewById searches the
        // new children; the !! throws if the id is missing.
        mTitleTv = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, this)
                .findViewById<KfTextView>(R.id.county_order_switch_fold_title_tv)!!
    }

    fun bind(switchInfo: CountyOrder.CountyRegion?) {
        // Hidden when the region is switched off or has no title
        if ((switchInfo != null && !switchInfo.isShow) || TextUtil.isEmpty(switchInfo?.countyInfo?.title)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mTitleTv.setTextSafely(switchInfo?.countyInfo?.title)
        // Each visible bind replaces the previous listener.
        setOnClickListener {
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            // A blank URL becomes null, so the tap does nothing.
            switchInfo?.countyInfo?.jumpUrl?.let { if (TextUtil.isEmpty(it)) null else it }?.let {
                BusinessPageResolver.instance().openPage(context, it)
            }
        }
    }
}
