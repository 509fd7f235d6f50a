/*
 * Extends the payment-method click callbacks with a tap on a funding item, given its position and
 * whether it is last, and a tap on a guided-signing activation button.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    /**
     * 资金组件点击事件
     */
    fun onGuideModelClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    /**
     * 引导签约的开通按钮点击事件
     */
    fun onSignGuideClick(@Nullable signGuideModel: SignGuideModel)
}
