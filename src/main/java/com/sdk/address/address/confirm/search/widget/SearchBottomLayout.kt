/*
 * A bottom view inflates a layout holding a guide/confirm card and relays the card's slide,
 * state-change, item-click and confirm-button events to one DestinationListener set by the host.
 * Showing the card makes both this view and the card visible, refreshes the card with the given
 * address result and re-enables its confirm button. Each relay checks the listener for null, so
 * events that arrive before a listener is set are dropped.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmCardListeners
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * 地址选择页底部视图：确认卡片
 *
 */
class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init by looking it up in the inflated layout, so the inflate call must run
     * before the lookup.
     */
    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var destinationListener: DestinationListener? = null
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    /**
     * Delegates to the card each time it is read, so it reflects the card's current value rather
     * than a cached one.
     */
    val guideBestViewCardHeight: Int
        get() = mBottomGuideConfirmCard.guideBestViewCardHeight

    interface DestinationListener {
        fun onSlide(offset: Float)
        fun onConfirm(poi: RpcPoi?)
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onItemClick(poi: RpcPoi?)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onSlide(offset: Float) {
                destinationListener?.onSlide(offset)
            }

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                destinationListener?.onStateChanged(oldState, newState, cardHeight)
            }
        })
        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)
                .setOnClickListener(OnClickListener {
                    if (destinationListener != null) {
                        // Sends the card's current confirmAddress at click time, not the result
                        // last passed to showConfirmCard.
                        destinationListener?.onConfirm(mBottomGuideConfirmCard.confirmAddress)
                    }
                })
        mBottomGuideConfirmCard.setItemClickListener(object : SearchConfirmCardListeners.ItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                if (destinationListener != null) {
                    destinationListener?.onItemClick(poi)
                }
            }
        })
    }

    fun getConfirmCardHeight(): Int {
        // Computed from the card's layout bounds, so it reads 0 before the first layout pass.
        return mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top
    }

    /**
     * 隐藏确认卡片
     */
    fun hideConfirmCard() {
        // Hides only the card and leaves this container's visibility unchanged, which is why
        // showConfirmCard sets both.
        mBottomGuideConfirmCard.visibility = GONE
    }

    /**
     * 显示确认卡片
     */
    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = VISIBLE
        mBottomGuideConfirmCard.visibility = VISIBLE
        mBottomGuideConfirmCard.updateConfirmCard(commonAddressResult, isDrag)
        // Runs after the update so a button disabled earlier through
        // setConfirmButtonClickableAndEnable(false) becomes usable again whenever the card is
        // shown.
        setConfirmButtonClickableAndEnable(true)
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    fun setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener: DestinationListener?) {
        // Holds a single listener: a new call replaces the previous one, and null stops all
        // relaying.
        destinationListener = mOnDestinationBottomLayoutListener
    }

    fun setPoiSelectParam(mPoiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = mPoiSelectParam
    }
}
