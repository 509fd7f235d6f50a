package com.kf.universal.pay.onecar.view.onecar

import android.view.View

/** A goods card (save card, member card, discount package) shown in a fee row. */
interface ICardView {
    fun getView(): View
}
