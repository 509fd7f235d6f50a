/*
 * Shows the fee and deduction rows at the top of a payment screen in a RecyclerView, and turns
 * taps on those rows into UniversalMainPayIntent events sent through a PublishSubject that the
 * caller supplies. onBindViewHolder first resets each recycled view and may attach the one shared
 * card view given to setPayGoodsView. It then picks either a link style, which emits
 * DeductionClick with a built URL, or a checkbox style, which emits add, remove and CheckBoxClick
 * intents. Until setPublishSubject is called, the safe calls drop every intent.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView

import io.reactivex.subjects.PublishSubject

/**
 * 顶部区域信息Adapter
 */
class UniversalTopAreaAdapter(val context: Context, private var items: List<TotalFeeItem> = emptyList()) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * useReward and useTimesCard start at 1 and are read only when a link row is tapped, so later
     * setter calls also affect rows that are already bound.
     */
    private var useReward = 1
    private var useTimesCard = 1
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var payGoodsView: ICardView? = null
    /**
     * goodsCardType is matched against the companion constants; the default 0 matches none, so no
     * card view is attached.
     */
    private var goodsCardType = 0
    private var showConfirmArrivalStyle = false

    companion object {
        const val SAVE_CARD_TYPE = 1 // 储值卡
        const val MEMBER_CARD_TYPE = 7 // 会员卡
        const val DISCOUNT_PACKAGE = 11 // 折扣包
    }

    override fun getItemCount(): Int = items.size

    fun setShowConfirmArrivalStyle(show: Boolean) {
        showConfirmArrivalStyle = show
    }

    /**
     * Channel 119 selects a times card by deductionId and 177 emits AddChannelID; other channels
     * emit nothing. This is also called while binding an already selected row, so each rebind
     * emits again.
     */
    private fun addItem(item: TotalFeeItem) {
        val channel = item.channelId
        when (channel) {
            // 储值卡
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(channel))
            }
            else -> {
            }
        }
    }

    /**
     * Mirrors addItem: channel 119 clears the times card with an empty id and 177 emits
     * RemoveChannelID.
     */
    private fun removeItem(item: TotalFeeItem) {
        val channel = item.channelId
        when (channel) {
            // 储值卡
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(channel))
            }
            else -> {
            }
        }
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    fun setPayGoodsView(payGoodsView: ICardView, type: Int) {
        this.payGoodsView = payGoodsView
        this.goodsCardType = type
    }

    /**
     * For example, with goodsCardType 7 and an item on channel 110, the card view is cast to
     * UniversalPayMemberCardView; if payGoodsView is another type, the as? cast yields null and
     * null is passed to setCardView.
     */
    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so without this reset a row could keep the previous row's
        // listeners, checkbox state or card view.
        resetTopAreaView(holder.topAreaView)
        val item = items[position]
        when (goodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
            else -> {
            }
        }

        // 带跳转链接的抵扣样式
        if (!TextUtils.isEmpty(item.deductionURL) && !showConfirmArrivalStyle) {
            // The third argument is true only for the save card type.
            holder.topAreaView.bind(item, true, goodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // 去往营销页
                val url = item.deductionURL + "&use_reward=" + useReward + "&use_save_card=" + useTimesCard
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))

                OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId))
            })
        } else {
            // 普通抵扣样式
            holder.topAreaView.bind(item, false, goodsCardType == SAVE_CARD_TYPE)
            // If the checkbox is hidden or the confirm-arrival style is on, no listener is set,
            // and the row keeps the unselected state and null listener from the reset.
            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)
                if (item.deductionStatus == 1) addItem(item)
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // 切换抵扣选中状态
                    val selectStatus = item.deductionStatus != 1
                    if (selectStatus) {
                        addItem(item)
                    } else {
                        removeItem(item)
                    }
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, selectStatus))

                    OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.status,
                            "brand_coupon_id" to item.couponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to selectStatus))
                })
            }
        }

        // This exposure event fires on every bind, including rebinds after scrolling or setItems.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(itemView)

    }

    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setItems(items: List<TotalFeeItem>) {
        this.items = items
        // Rebinds every row, which sends the exposure events again and re-emits add intents for
        // selected rows.
        this.notifyDataSetChanged()
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain a view with id top_area_view.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }
}
