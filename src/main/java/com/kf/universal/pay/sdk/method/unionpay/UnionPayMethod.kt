/*
 * Starts a UnionPay payment. A result callback is registered on UnionPayTransparentActivity, then
 * that activity is launched with the order info from the prepay info. The result key it reports is
 * mapped onto mCallBack: "success" completes, while "cancel" and every other key call onError with
 * different codes.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.model.UnionPayModel

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    override fun getPayType(): Int{
        return 209
    }

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(resultKey: String?) {
            // A null key falls to the else branch, like any key that is not recognised.
            when (resultKey) {
                "success" -> {
                    mCallBack?.onComplete()
                }

                "cancel" -> {
                    mCallBack?.onError(1, "")
                }


                else -> mCallBack?.onError(5, "")
            }
        }
    }

    override fun <T> isAvailable(payParam: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo) {
        // The callback is set before the activity starts, so it is in place when the activity
        // reports a result.
        UnionPayTransparentActivity.setCallback(upCallback)
        val model: UnionPayModel? = payParam.unionPayParams
        // orderInfo is null when unionPayParams is missing, and the null is then put into the
        // intent extra.
        val orderInfo = model?.orderInfo
        val mContext = mContext
        val it = Intent(mContext, UnionPayTransparentActivity::class.java)
        it.putExtra("orderInfo", orderInfo)
        mContext.startActivity(it)
    }

    override fun getMinVersion(): Int {
        return 0
    }

    override fun <T> isValid(payParam: T): Boolean {
        return true
    }
}
