/*
 * Shows one chosen RpcPoi as the card's title and, when the update is not from a drag, lists the
 * result's other places as tappable rows. updateConfirmCard is the one entry point. It replaces
 * confirmAddress, rebuilds the rows from scratch, then moves the card between STATE_EMPTY and
 * STATE_SHOWN. The listeners must be set before an update to hear about it. Row taps go out
 * through ItemClickListener, and state flips go out through BottomCardStateChangeListener.
 */
package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

/** The confirm card: the picked place, the places near it, and the confirm button. */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface BottomCardStateChangeListener {
        fun onSlide(offset: Float)
        /**
         * cardHeight is read right after the rows were changed and before the next layout pass, so
         * it is the height from the previous layout.
         */
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
    }

    private val title: TextView
    private val poiList: LinearLayout
    private val confirmButton: TextView
    private var stateListener: BottomCardStateChangeListener? = null
    private var itemClickListener: SearchConfirmCardListeners.ItemClickListener? = null
    /**
     * Starts as STATE_EMPTY. A first update with a non-null address therefore reports 0 to 1, and
     * a first update with null reports nothing.
     */
    private var state = STATE_EMPTY

    /** The place that the confirm button hands on. */
    var confirmAddress: RpcPoi? = null
        /**
         * Only updateConfirmCard writes it.
         */
        private set

    /** The card's height as a best view must leave room for it. */
    val guideBestViewCardHeight: Int
        get() = height

    init {
        orientation = VERTICAL
        // Inflating with this card as root attaches the layout's views to it, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_confirm_guide_card, this)
        title = findViewById(R.id.confirm_guide_title)
        poiList = findViewById(R.id.confirm_guide_poi_list)
        confirmButton = findViewById(R.id.confirm_guide_destination)
    }

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener?) {
        stateListener = listener
    }

    fun setItemClickListener(listener: SearchConfirmCardListeners.ItemClickListener?) {
        itemClickListener = listener
    }

    fun updateConfirmCard(result: CommonAddressResult?, isDrag: Boolean) {
        confirmAddress = result?.address
        title.text = confirmAddress?.base_info?.displayname
        // Rows are cleared on every update, so places from the previous result are gone even when
        // isDrag skips the list.
        poiList.removeAllViews()
        // While dragging, only the pin's place is offered, not the places near it.
        if (!isDrag) {
            // The identity check drops only the exact object used as confirmAddress; a separate
            // but equal RpcPoi would still be listed. A null result or a null poiList adds no
            // rows.
            result?.poiList?.filter { it !== confirmAddress }?.forEach { poi ->
                poiList.addView(TextView(context).apply {
                    text = poi.base_info?.displayname
                    // setPadding takes raw pixels, not dp.
                    setPadding(0, 12, 0, 12)
                    // Each row's click passes its own poi. If no item listener is set, taps do
                    // nothing.
                    setOnClickListener { itemClickListener?.onItemClick(poi) }
                })
            }
        }
        // Example: with state 1 and a null result, newState is 0, so the listener gets (1, 0,
        // height). A second null update also gives 0, so nothing is sent.
        val newState = if (confirmAddress == null) STATE_EMPTY else STATE_SHOWN
        if (newState != state) {
            val old = state
            state = newState
            stateListener?.onStateChanged(old, newState, height)
        }
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        // Both flags change together, so with false the button neither reacts nor looks active.
        confirmButton.isClickable = clickableAndEnable
        confirmButton.isEnabled = clickableAndEnable
    }

    companion object {
        const val STATE_EMPTY = 0
        const val STATE_SHOWN = 1
    }
}
