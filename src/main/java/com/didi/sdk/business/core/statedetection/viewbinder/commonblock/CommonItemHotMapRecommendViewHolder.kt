/*
 * Binds one hot-spot entry into a recycler row, as a multitype item binder. onCreateViewHolder
 * inflates the row binding. onBindViewHolder fills the name and distance, the label chips, the
 * optional recommend strip, the click handlers and the divider, then logs a show event. A row
 * click hands the constructor callback a NavInfo and the row's adapter position. The navigate
 * button starts navigation itself. bindLabels draws up to three chips, and showBubble pops the
 * guide text above the guide icon.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.buildGradientDrawable
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.ItemHotMapLabelBinding
import databinding.ItemHotMapRecommendBinding
import me.drakeet.multitype.ItemViewBinder
import navigation.NavigationHelper
import tracker.HotMapRecommendTracker

class CommonItemHotMapRecommendViewHolder(
    private val mContext: Context,
    private val callback: (navInfo: MapServiceProvider.NavInfo?, p: Int) -> Unit,
) : ItemViewBinder<StateDetectHotMapRecommendResponse.Data.HotSpot, CommonItemHotMapRecommendViewHolder.Holder>() {

    /**
     * Holds the inflated row binding so bind calls reach its views without lookups.
     */
    class Holder(
        val binding: ItemHotMapRecommendBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(ItemHotMapRecommendBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: Holder,
        item: StateDetectHotMapRecommendResponse.Data.HotSpot,
    ) {

        val binding = holder.binding
        // Built fresh on each bind from the item's coordinates and name, and captured by both
        // click listeners below.
        val navInfo = MapServiceProvider.NavInfo(
            item.lat,
            item.lng,
            item.locationName
        )
        binding.run {
            locationTv.text = item.locationName
            tvDistanceDesc.text = item.distanceDesc

            // A null label list is treated as empty, which hides the label container.
            item.labels.orEmpty().let {
                holder.binding.llLabels.apply {
                    bindLabels(this, it)
                }
            }

            item.recommend?.also { recommend ->
                llRecommend.isVisible = true
                val bgColor = parseColorOrDefault(recommend.bgColor, R.color.color_FFF4EB)
                llRecommend.background = GradientDrawable().run {
                    val px = dimenPx(R.dimen._10_dp).toFloat()
                    // Passes bgColor as both gradient colors and the same 10dp value for all four
                    // corner arguments.
                    buildGradientDrawable(
                        this, bgColor, bgColor, GradientDrawable.Orientation.LEFT_RIGHT,
                        px, px, px, px
                    )
                }

                ivRfIcon.loadImage(recommend.iconUrl)
                tvRfText.text = recommend.text
                tvRfText.setTextColor(parseColorOrDefault(recommend.textColor, R.color.color_FB6C02))
                tvRfHighlightText.text = recommend.highlightText
                tvRfHighlightText.setTextColor(parseColorOrDefault(recommend.highlightTextColor, R.color.color_FB6C02))


                // The guide icon shows only when guideText has content, and the listener is set
                // only in that case.
                if (recommend.guideText.isNullOrEmpty()) {
                    ivRfGuideIcon.isVisible = false
                } else {
                    ivRfGuideIcon.isVisible = true
                    ivRfGuideIcon.loadImage(recommend.guideIconUrl)
                    ivRfGuideIcon.setOnClickListener {
                        showBubble(recommend.guideText, ivRfGuideIcon)
                    }
                }
            } ?: run {
                llRecommend.isVisible = false
            }

            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later moves in the list.
            root.setOnClickListener { callback(navInfo, holder.adapterPosition) }
            tvNaviBtn.setOnClickListener {
                // The safe cast gives null when mContext is not a FragmentActivity.
                NavigationHelper.getInstance().startNavigation(mContext as? FragmentActivity, navInfo)
                HotMapRecommendTracker.trackNaviClick(item)
            }

            // A null showLine counts as false. isInvisible keeps the divider's space, so the row
            // height does not change.
            if (item.showLine == true) {
                line.isVisible = true
            } else {
                line.isInvisible = true
            }
            // Runs on every bind, so rebinding a recycled row logs the show again.
            HotMapRecommendTracker.trackItemShow(item)
        }

    }

    private fun showBubble(
        bubbleText: String,
        v: View
    ) {
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }
        // getLocationOnScreen fills x into index 0 and y into index 1. Only x is passed on, as the
        // last show argument.
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        GuidePop.Builder()
            .text(bubbleText)
            .outsideTouchable(true)
            .maxWidth(dimenPx(R.dimen._198_dp))
            .showArrow(true)
            .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .backgroundColor(Color.TRANSPARENT)
            .build(v.context)
            .show(v, 0, dimenPx(R.dimen.__6_dp), location[0])


    }

    private fun bindLabels(
        layout: LinearLayout,
        list: List<StateDetectHotMapRecommendResponse.Data.HotSpot.Label>
    ) {
        // Cleared first because a recycled row still holds the chips from its previous item.
        layout.removeAllViews()
        if (list.isEmpty()) {
            layout.isVisible = false
            return
        }
        layout.isVisible = true
        list.forEachIndexed { index, label ->
            if (index > 2) return@forEachIndexed
            val tv: TextView =
                ItemHotMapLabelBinding.inflate(LayoutInflater.from(layout.context), layout, false).root
            tv.text = label.text
            tv.setTextColor(parseColorOrDefault(label.textColor, R.color.color_666666))
            val bgColor = parseColorOrDefault(label.bgColor, R.color.color_14666666)
            tv.background = GradientDrawable().run {
                val px = dimenPx(R.dimen._10_dp).toFloat()
                buildGradientDrawable(
                    this, bgColor, bgColor, GradientDrawable.Orientation.LEFT_RIGHT,
                    px, px, px, px
                )
            }
            (tv.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                if (index > 0) {
                    this?.leftMargin = dimenPx(R.dimen._6_dp)
                    tv.layoutParams = this
                }
            }

            layout.addView(tv)
        }

    }
}
