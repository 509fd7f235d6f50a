package com.kf.universal.pay.sdk.method.unionpay

/** The UnionPay result key ("success", "cancel", "fail") of a payment. */
interface IUPPayCallBack {
    fun onResult(resultKey: String?)
}
