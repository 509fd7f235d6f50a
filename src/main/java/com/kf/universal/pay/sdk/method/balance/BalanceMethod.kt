/*
 * Pays from balance with no external step: pay ignores its argument and reports completion to
 * mCallBack at once. The validity and availability checks always return true.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {
    override fun getPayType(): Int {
        return 126
    }

    override fun pay(info: PrepayInfo?) {
        mCallBack?.onComplete()
    }

    override fun getMinVersion(): Int {
        return 0
    }

    override fun <T> isValid(payParam: T): Boolean {
        return true
    }

    override fun <T> isAvailable(payParam: T): Boolean {
        return true
    }
}
