/*
 * Turns each order item in a list into an order card with a route, price, tags, an optional
 * top-right tag and two click actions. The ItemViewBinder creates a CardViewHolder and hands it
 * the two callbacks and travelId. For each item, onBindViewHolder calls bind with the holder's
 * adapter position. bind fills the texts, sizes the address columns after layout, sets margins,
 * styles the tag and then rebinds the click listeners. Each click first calls the matching
 * callback, then logs a tracking event whose page is chosen by whether travelId is empty.
 */
package xk

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dimenToPx
import com.didi.sdk.tools.utils.ktx.resColor
import com.didi.sdk.foundation.tools.showText
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.foundation.tools.withGradient

import kotlin.math.min

import me.drakeet.multitype.ItemViewBinder

import qk.ItemOrderCardBinding

import tk.SfcListItem

/**
 * Holds the invite and card-click callbacks and travelId, and passes them unchanged to every
 * holder it creates.
 */
class SfcOrderCardAdapter(
    private val inviteBlock: (SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (SFCOrderResponse.OrderInfo?) -> Unit,
    private val travelId: String? = null
): ItemViewBinder<SfcListItem.OrderItem, SfcOrderCardAdapter.CardViewHolder>() {
    class CardViewHolder(
        val binding: ItemOrderCardBinding,
        private val inviteBlock: (SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (SFCOrderResponse.OrderInfo?) -> Unit,
        private val travelId: String?
    ): RecyclerView.ViewHolder(binding.root){
        /**
         * position is used only to choose the card's top margin.
         */
        fun bind(data: SfcListItem.OrderItem, position: Int){
            // The invite button keeps the order id; on click its cheatModel is passed to
            // inviteBlock along with the order.
            binding.tvInviteBtn.data = data.order?.detail?.orderId

            binding.tvMatchText.showText(data.order?.matchInfo?.text)

            binding.tvDepartureTime.text = data.order?.departure?.text

            // Both texts default to empty so that measureText and the text fields never receive
            // null.
            val fromAddressText: String = data.order?.detail?.fromAddress ?: ""
            val fromDistText: String = data.order?.detail?.fromDistance ?: ""

            // The row width is unknown until layout, so sizing waits for the next global layout.
            // The listener removes itself on its first call, so each bind resizes only once.
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvFromAddress.apply {
                        // For example, take a 300px row, a 36px spacer and a 200px distance. The
                        // distance is capped at 150, so the address may take at most
                        // 300-36-150=114px, and a 90px address keeps 90px.
                        val lp = this.layoutParams
                        // The address keeps its text width but leaves room for the distance, which takes at most half the row
                        lp.width = min(binding.tvFromAddress.paint.measureText(fromAddressText).toInt(),
                            binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - min(binding.tvFromDist.paint.measureText(fromDistText).toInt(), binding.llFromAddress.width / 2))
                        this.layoutParams = lp
                    }
                }
            })
            // The text is set now, while the width above is applied later, once layout completes.
            binding.tvFromAddress.text = fromAddressText
            binding.tvFromDist.text = fromDistText

            val toAddressText: String = data.order?.detail?.toAddress ?: ""
            val toDistText: String = data.order?.detail?.toDistance ?: ""

            // Sizes the destination row with the same rule as the departure row.
            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvToAddress.apply {
                        val lp = this.layoutParams
                        lp.width = min(binding.tvToAddress.paint.measureText(toAddressText).toInt(),
                            binding.llToAddress.width - ADDRESS_SPACE_WIDTH - min(binding.tvToDist.paint.measureText(toDistText).toInt(), binding.llToAddress.width / 2))
                        this.layoutParams = lp
                    }
                }
            })
            binding.tvToAddress.text = data.order?.detail?.toAddress
            binding.tvToDist.text = toDistText

            // Builds the price text with size argument 17 and the color_FA6528 resource.
            binding.tvPayPrice.text = TextUtil.buildPriceText(
                data.order?.priceInfo?.price,
                17,
                R.color.color_FA6528.resColor(),
                true
            )

            binding.tvInviteBtn.text = data.order?.inviteButton?.text

            // Only the card at position 0 gets a 10dp top margin. Every later card gets 0, so the
            // space appears only above the first card.
            binding.root.layoutParams =
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.topMargin = if(position > 0) 0 else R.dimen._10_dp.dimenToPx()
                }

            // Copies the tags into an ArrayList for setTags. A missing tag list becomes an empty
            // one.
            binding.tflTagFlowLayout.setTags(ArrayList(data.order?.tags ?: listOf()))

            val topRightTag = data.order?.topRightTag
            // The tag is shown only when it is present and isShow is true. In that case the title
            // layout moves down to 25dp to make room; otherwise it sits at 15dp.
            if(topRightTag != null && topRightTag.isShow) {
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.also {
                    it.topMargin = R.dimen._25_dp.dimenToPx()
                }
                binding.tvTopRightTag.visibility = View.VISIBLE
                // Both gradient ends use color_FEF2E9 as their fallback.
                val startColor = topRightTag.startColor.parseColorOrDefault(
                    R.color.color_FEF2E9)
                val endColor = topRightTag.endColor.parseColorOrDefault(
                    R.color.color_FEF2E9)
                val topRadius = R.dimen._16_dp.dimenToPx().toFloat()
                val bottomRadius = R.dimen._8_dp.dimenToPx().toFloat()
                binding.tvTopRightTag.apply {
                    text = topRightTag.text
                    setTextColor(
                        topRightTag.textColor.parseColorOrDefault(
                        R.color.color_white
                    )
                    )
                    // Draws a left-to-right gradient between the two colors, with the 16dp and 8dp
                    // radii given as corner arguments.
                    background = GradientDrawable().withGradient(
                        startColor, endColor, GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, topRadius, 0f, bottomRadius
                    )
                }
            }else{
                // Hides the tag so that a recycled card does not keep a tag from a previous order.
                binding.tvTopRightTag.visibility = View.GONE
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.also {
                        it.topMargin = R.dimen._15_dp.dimenToPx()
                    }
            }
            // Listeners are set again on every bind, so the closures always refer to the item
            // currently shown rather than one the holder showed before being recycled.
            bindClickListeners(data)
        }

        private fun bindClickListeners(data: SfcListItem.OrderItem) {

            binding.tvInviteBtn.setOnClickListener {
                // When isFastClick reports a fast repeat, both the callback and the tracking event
                // are skipped.
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                inviteBlock(data.order, binding.tvInviteBtn.cheatModel)
                BusinessTracker.getInstance().trackEvent(
                    "hh_sfc_ordercard_invite_ck",
                    buildTrackParams(data)
                )
            }

            // A tap anywhere on the card outside the invite button opens the order through
            // cardClickBlock.
            binding.root.setOnClickListener {
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                cardClickBlock(data.order)
                BusinessTracker.getInstance().trackEvent(
                    "hh_sfc_ordercard_ck",
                    buildTrackParams(data)
                )
            }
        }

        /**
         * For example, with a null or empty travelId the page is "sfc_home"; with "t1" it is
         * "sfc_join_order". In both cases travel_id holds travelId as it stands.
         */
        private fun buildTrackParams(item: SfcListItem.OrderItem): Map<String, Any?> {
            return mapOf("travel_id" to travelId,
                "order_id" to item.order?.detail?.orderId,
                "page" to if(TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
            )
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder =
        CardViewHolder(
            ItemOrderCardBinding.inflate(inflater, parent, false),
            inviteBlock,
            cardClickBlock,
            travelId
        )

    override fun onBindViewHolder(holder: CardViewHolder, item: SfcListItem.OrderItem) {
        // If the position is unknown, absoluteAdapterPosition is -1. That is not above 0, so the
        // card gets the first-card margin.
        holder.bind(item, holder.absoluteAdapterPosition)
    }
    companion object{
        /**
         * Converted to pixels once, when the companion is first used, and then shared by every
         * row.
         */
        private val ADDRESS_SPACE_WIDTH = R.dimen._18_dp.dimenToPx()
    }
}
