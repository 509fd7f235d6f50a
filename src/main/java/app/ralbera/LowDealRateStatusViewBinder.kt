/*
 * Binds a LowDealRateModel.Item into a list row for a MultiType adapter. onCreateViewHolder
 * inflates the row's view binding, and onBindViewHolder fills it on every bind. Each bind records
 * a show event, then sets the texts and icon. It shows the link text and arrow only when the
 * item's detail has a jump URL. Finally it lays out zero, one or two detail blocks from the item's
 * details list.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import model.LowDealRateModel
import databinding.ItemLowDealRateStatusBinding
import tracker.DealRateTracker

/**
 * The context is kept to resolve the arrow tint and to open the jump URL on click.
 */
class LowDealRateStatusViewBinder(mContext: Context) :
        ItemViewBinder<LowDealRateModel.Item, LowDealRateStatusViewBinder.ViewHolder>() {

    private val mContext: Context

    class ViewHolder(val binding: ItemLowDealRateStatusBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    init {
        this.mContext = mContext
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LowDealRateModel.Item) {
        // This runs on every bind, so a row that scrolls back into view is reported again; the
        // first argument is fixed at 0, as in trackClick.
        DealRateTracker.trackShow(0, item.itemId)
        with(holder.binding) {
            txTitle.text = item.title
            txContent.text = item.content
            // The bottom line is formatted as a price with the unit supplied by BusinessApi.
            txBottomContent.text = TextUtil.formatPrice(item.detail?.bottomContent, BusinessApi.instance().getUnit())
            // TextUtils.isEmpty treats a null URL, including a missing detail, the same as an
            // empty one, so the text and the arrow hide together.
            if (TextUtils.isEmpty(item.detail?.jumpUrl)) {
                txBottomSee.visibility = View.GONE
            } else {
                txBottomSee.visibility = View.VISIBLE
            }
            txBottomSee.text = item.detail?.bottomText
            if (TextUtils.isEmpty(item.detail?.jumpUrl)) {
                ivMore.visibility = View.GONE
            } else {
                ivMore.visibility = View.VISIBLE
            }
            ivIcon.load(item.detail?.iconUrl)
            // If the tint cannot be resolved, the failure is only logged and the rest of the row
            // still binds.
            try {
                ivMore.imageTintList = AppCompatResources.getColorStateList(mContext, R.color.main_color)
            } catch (e: Exception) {
                AppLogger.instance().log("LowDealRateStatusViewBinder ivMore imageTintList failed")
                e.printStackTrace()
            }
            // Each bind installs a new listener for the current item, replacing the old one on a
            // recycled holder.
            llContentBottom.setOnClickListener {
                v -> if (!TextUtils.isEmpty(item.detail?.jumpUrl)) {
                    item.detail?.jumpUrl?.let { BusinessPageResolver.instance().openUrl(mContext, it) }
                }
                // The click is recorded even when there is no URL to open, with an empty label if
                // bottomText is null.
                DealRateTracker.trackClick(0, item.itemId, item.detail?.bottomText ?: "")
            }
            // One entry fills the single-column block, two entries the left/right block; otherwise both are hidden.
            when (item.details?.size) {
                1 -> {
                    llDetailContentOne.visibility = View.VISIBLE
                    llDetailContentTwo.visibility = View.GONE
                    txDataTitle.text = item.details!![0].title
                    txDataContent.text = item.details!![0].content
                    txDataFirst.text = item.details!![0].first
                    txDataLast.text = item.details!![0].last
                }
                2 -> {
                    llDetailContentOne.visibility = View.GONE
                    llDetailContentTwo.visibility = View.VISIBLE
                    // Entry 0 fills the left half and entry 1 the right.
                    txDataTitleTwoLeft.text = item.details!![0].title
                    txDataContentTwoLeft.text = item.details!![0].content
                    txDataTwoLeft.text = item.details!![0].first
                    txDataTwoLeftLast.text = item.details!![0].last

                    txDataTitleTwoRight.text = item.details!![1].title
                    txDataContentTwoRight.text = item.details!![1].content
                    txDataTwoRight.text = item.details!![1].first
                    txDataTwoRightLast.text = item.details!![1].last
                }
                else -> {
                    llDetailContentOne.visibility = View.GONE
                    llDetailContentTwo.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return ViewHolder(ItemLowDealRateStatusBinding.inflate(inflater, parent, false))
    }
}
