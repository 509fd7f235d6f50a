/*
 * Shows a vertical list of fee and deduction rows and turns taps on them into intents for a shared
 * PublishSubject, into tracking events, or into a URL callback. Callers set the subject and the
 * optional goods view first, then call setItems, which stores the click callback, gives the list
 * to the adapter and attaches it. The adapter makes one holder per row. Each bind fills its row,
 * picks either checkbox mode or link mode, and moves the shared goods view into any row whose
 * channelId is 110. Selection state is read from each item and is not kept here.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.ConstantKit
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmOverloads

/**
 * 支付优惠信息View
 */
class KfPaymentCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Created once and reused by every setItems call, so rows always come from the latest list
     * passed in.
     */
    private val mAdapter = PaymentCouponAdapter()

    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    /**
     * May stay null. Every emit uses a safe call, so without a subject the selections and checkbox
     * clicks are dropped.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * One view instance is shared across all binds, so only one row can host it at a time.
     */
    private var goodsView: View? = null
    private var itemClickCallback: ((String) -> Unit)? = null

    fun setGoodsView(goodsView: View?) {
        this.goodsView = goodsView
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    /**
     * Assigning the adapter after setData makes the RecyclerView rebind every row, because setData
     * posts no change notification itself.
     */
    fun setItems(
        items: List<TotalFeeItem>,
        itemClickCallback: ((String) -> Unit)
    ) {
        this.itemClickCallback = itemClickCallback
        mAdapter.setData(items)
        this.adapter = mAdapter
    }

    /**
     * isCurSelect stays null for link rows, so their event carries a null select_status.
     */
    private fun trackDeductionClick(item: TotalFeeItem, isCurSelect: Boolean? = null) {
        val params = mapOf(
            "deduction_channel" to item.channelId,
            "deduction_status" to item.status,
            "brand_coupon_id" to item.couponId,
            "deduction_id" to item.deductionId,
            "select_status" to isCurSelect
        )
        OmegaUtils.trackEvent("kf_pay_deduction_ck", params)
    }

    /**
     * Called from onBindViewHolder, so it reports again each time a row is rebound, for example
     * after scrolling. A null item sends all-null values.
     */
    private fun trackSwitchItem(item: TotalFeeItem?) {
        val params = mapOf(
            "deduction_channel" to item?.channelId,
            "deduction_status" to item?.status,
            "brand_coupon_id" to item?.couponId,
            "deduction_id" to item?.deductionId
        )
        OmegaUtils.trackEvent("kf_pay_deduction_sw", params)
    }

    /**
     * Only channelIds 177 and 119 emit anything, and other channels are ignored. For 177 the
     * checked state picks the add or remove intent, so unchecking sends RemoveChannelID(177).
     */
    private fun dispatchChannelSelection(item: TotalFeeItem, isChecked: Boolean) {
        when (item.channelId) {
            177 -> {
                publishSubject?.onNext(
                    if (isChecked) UniversalMainPayIntent.AddChannelID(item.channelId)
                    else UniversalMainPayIntent.RemoveChannelID(item.channelId)
                )
            }

            // Unchecking sends an empty string in place of the item's deductionId rather than a
            // separate remove intent.
            119 -> {
                publishSubject?.onNext(
                    UniversalMainPayIntent.TimesCardID(
                        if (isChecked) item.deductionId else ""
                    )
                )
            }
        }
    }

    inner class PaymentCouponAdapter :
        RecyclerView.Adapter<PaymentCouponViewHolder>() {

        /**
         * Null until setData runs, so the list reports zero rows before setItems is called.
         */
        private var dataList: List<TotalFeeItem>? = null

        override fun getItemCount(): Int = dataList?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCouponViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.kf_payment_coupon_item_view, parent, false)
            return PaymentCouponViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // getOrNull keeps an out-of-range position from throwing. bind then leaves the row as
            // it was.
            val item = dataList?.getOrNull(position)
            holder.bind(item)
            trackSwitchItem(item)
        }

        fun setData(list: List<TotalFeeItem>) {
            dataList = list
        }
    }

    inner class PaymentCouponViewHolder(itemView: View) :
        ViewHolder(itemView) {

        private val goodsContainer = itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val iconView = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val titleView = itemView.findViewById<TextView>(R.id.item_coupon_title)
        private val tagView = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val feeView = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val checkBox = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val arrowView = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        /**
         * A null item leaves every view unchanged, including any listener left from an earlier
         * binding of this recycled holder.
         */
        fun bind(item: TotalFeeItem?) {
            if (item != null) {
                ConstantKit.loadImage(itemView.context, item.iconUrl, iconView)
                ConstantKit.loadImage(itemView.context, item.tagIcon, tagView)
                titleView.text = item.name
                feeView.text = item.value
                if (item.isShowDeductionCheckbox) {
                    checkBox.visibility = VISIBLE
                    // Read once here and captured by the click listener below. Repeated taps
                    // before a rebind therefore all send the same negated value.
                    val isCurSelect = item.isCurSelect()
                    checkBox.isSelected = isCurSelect
                    // A selected row announces its selection again on every bind, so the subject
                    // receives it each time the list rebinds.
                    if (isCurSelect) {
                        dispatchChannelSelection(item, true)
                    }
                    // Emits the channel-specific intent first, then the generic CheckBoxClick with
                    // the flipped state, then the tracking event. The checkbox icon itself is not
                    // toggled here.
                    itemView.setOnClickListener {
                        val selectedStatus = !isCurSelect
                        dispatchChannelSelection(item, selectedStatus)
                        publishSubject?.onNext(
                            UniversalMainPayIntent.CheckBoxClick(
                                item.channelId,
                                selectedStatus
                            )
                        )
                        trackDeductionClick(item, selectedStatus)
                    }
                } else {
                    // INVISIBLE keeps the checkbox's space, so link rows stay aligned with
                    // checkbox rows.
                    checkBox.visibility = INVISIBLE
                    val url = item.deductionURL
                    if (url.isNullOrBlank()) {
                        arrowView.visibility = INVISIBLE
                        // Clears any listener left from a previous item in this recycled holder.
                        itemView.setOnClickListener(null)
                    } else {
                        arrowView.visibility = VISIBLE
                        itemView.setOnClickListener {
                            itemClickCallback?.let { it(item.deductionURL) }
                            trackDeductionClick(item)
                        }
                    }
                }

                // Copied to a local so the smart cast to non-null holds through the block below.
                val goodsView = goodsView
                if (item.channelId == 110 && goodsView != null) {
                    // The view is then detached from its current parent, which may be another
                    // row's container, because Android throws if a view that already has a parent
                    // is added again.
                    goodsContainer.removeAllViews()
                    (goodsView.parent as? ViewGroup)?.removeView(goodsView)
                    goodsContainer.addView(
                        goodsView,
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    )
                    goodsContainer.visibility = VISIBLE
                } else {
                    // Also hides the container in recycled holders that once hosted the goods
                    // view, though the view stays attached there until another row takes it.
                    goodsContainer.visibility = GONE
                }
            }
        }
    }
}
