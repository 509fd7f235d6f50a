/*
 * A FrameLayout that is its own card view, so the fee row can host it directly.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A goods card of the checkout. */
class UniversalPayDiscountPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ICardView {
    override fun getView() = this
}
