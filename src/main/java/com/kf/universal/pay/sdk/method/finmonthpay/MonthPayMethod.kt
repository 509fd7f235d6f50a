/*
 * Runs a monthly-pay checkout. Order fields are read from the JSON string in monthPayParams, then
 * combined with the extraParams token and fixed tracking values into HebePayKfParams. That is
 * handed to the HebeTask singleton. Its callback outcomes become ThirdPayResult values through
 * dispatchResult. Failure also posts mCallBack.onFinish to the main thread, success calls
 * onComplete, and cancel calls neither.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.MonthPayModel
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack
import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {
    /**
     * Posting to the main looper makes onFinish run on the UI thread, whichever thread reached the
     * failure path.
     */
    private fun notifyComplete() {
        Handler(Looper.getMainLooper()).post {
            mCallBack?.onFinish()
        }
    }

    override fun getPayType(): Int = 308

    override fun <T> isAvailable(payParam: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo) {
        val monthPayParams : MonthPayModel?
        val orderId : String
        val bizInfo : String
        val contractInfo : String
        val actualAmount : Long
        try {
            monthPayParams = payParam.monthPayParams
            // A missing monthPayParams or a null jsonString gives an empty string, which
            // JSONObject rejects with JSONException, so control goes to the failure branch.
            // Missing keys do not throw: optString gives an empty string and optLong gives 0.
            val jsonObject = JSONObject(monthPayParams?.jsonString ?: "")
            orderId = jsonObject.optString("orderId")
            bizInfo = jsonObject.optString("bizInfo")
            actualAmount = jsonObject.optLong("actualAmount")
            contractInfo = jsonObject.optString("contractInfo")
        } catch (e: JSONException) {
            e.printStackTrace()
            notifyComplete()
            dispatchResult(ThirdPayResult.PAY_FAIL)
            return
        }
        // The token is null when extraParams is unset, and it is passed to the builder as it is.
        val token  = extraParams?.token
        val hebePayKfParamsBuilder = HebePayKfParams.Builder(token, orderId, bizInfo, actualAmount)
        hebePayKfParamsBuilder.setUtmSource("pigApp")
        hebePayKfParamsBuilder.setUtmMedium("pigPay")
        hebePayKfParamsBuilder.setUtmCampaign("checkstand")
        hebePayKfParamsBuilder.setUtmContent("addNewCard")
        hebePayKfParamsBuilder.setChannelId("6019602029272969")
        hebePayKfParamsBuilder.setContractInfo(contractInfo)
        // The context is cast to Activity, so this method must be built with an Activity, or the
        // cast throws ClassCastException.
        HebeTask.getInstance().pay(context as Activity, hebePayKfParamsBuilder.build(), object : IHebeCallBack.PayCallBack {
            override fun onFail(vararg msg: String) {
                notifyComplete()
                dispatchResult(ThirdPayResult.PAY_FAIL)
                // Only the first message is shown as a toast, and only if one is given.
                if (msg.isNotEmpty()) {
                    ToastHelper.show(context, msg[0])
                }
            }

            override fun onCancel() {
                dispatchResult(ThirdPayResult.PAY_CANCEL)
            }

            override fun onSuccess() {
                mCallBack?.onComplete()
                dispatchResult(ThirdPayResult.PAY_SUCCESS)
            }
        })
    }

    override fun getMinVersion(): Int {
        return 0
    }

    override fun <T> isValid(payParam: T): Boolean {
        return true
    }
}
