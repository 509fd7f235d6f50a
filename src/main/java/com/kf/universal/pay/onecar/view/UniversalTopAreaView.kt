/*
 * Builds a vertical layout in code: a row in which the title takes the remaining width by weight
 * 1, followed by the fee and the checkbox, and below that row a container for one goods card. bind
 * decides the container's visibility from its child count, so a card set after bind stays hidden
 * until the next bind.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.view.onecar.ICardView

/** One deduction row of the checkout's top area: name, amount, a checkbox or a link arrow, and a goods card. */
class UniversalTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val feeView = TextView(context)
    private val checkbox = ImageView(context).apply { setImageResource(R.drawable.kf_pay_checkbox) }
    private val cardContainer = FrameLayout(context)

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(titleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(feeView)
            addView(checkbox)
        })
        addView(cardContainer)
    }

    fun setCardView(cardView: ICardView?) {
        cardContainer.removeAllViews()
        // The view is first detached from any old parent, since addView throws for a view that
        // still has one.
        cardView?.getView()?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            cardContainer.addView(view)
        }
    }

    /** With a link, the checkbox shows as an arrow to the marketing page. */
    fun bind(item: TotalFeeItem, hasLink: Boolean, isSaveCard: Boolean) {
        titleView.text = item.name
        feeView.text = item.value
        checkbox.setImageResource(if (hasLink) R.drawable.kf_pay_arrow else R.drawable.kf_pay_checkbox)
        // A link shows the arrow even when the item hides its checkbox; with both false the icon
        // is gone.
        checkbox.visibility = if (hasLink || item.isShowDeductionCheckbox) View.VISIBLE else View.GONE
        cardContainer.visibility = if (isSaveCard && cardContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    fun setCheckboxOnClickListener(listener: OnClickListener?) {
        checkbox.setOnClickListener(listener)
    }

    fun setCheckboxSelected(selected: Boolean) {
        // bind never changes this state, so it carries over between items until it is set again.
        checkbox.isSelected = selected
    }

    /**
     * The checkbox's image, visibility, selection and listener are left as they are.
     */
    fun reset() {
        titleView.text = null
        feeView.text = null
        cardContainer.removeAllViews()
    }
}
