/*
 * Handles pushed messages of type 991008 that name the cached current order and carry intercept
 * type 1. For these it parses the message's JSON into an InterceptModel and shows it through
 * ArrivedInterceptUtil. A message is dropped if it has no body, there is no current order, it
 * names another order or it has another intercept type.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil
import sg.MessageHandler
import tg.DmcMessage

class CommonDialogDmcMsgReceiver : MessageHandler<CommonDialogDmcResultMsg> {

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991008)
    }

    override fun onReceived(dmcMsg: DmcMessage<CommonDialogDmcResultMsg>) {
        AppLogger.getInstance().log("CommonDialogDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.msgBody}")
        val dmcResultMsg = dmcMsg.msgBody ?: return
        val orderInfo = OrderCache.getInstance().currentOrder ?: return
        // Matches by substring, so the message oid only has to contain the current mOrderId, not
        // equal it.
        if (!TextUtil.isEmpty(dmcResultMsg.oid) && dmcResultMsg.oid.contains(orderInfo.mOrderId)) {
            when (dmcResultMsg.interceptType) {
                1 -> {
                    // The current order can block the intercept before any JSON is parsed.
                    if (!orderInfo.canShowIntercept()) {
                        return
                    }
                    parseInterceptModel(dmcResultMsg.interceptJson)
                        ?.let { ArrivedInterceptUtil.show(it) }
                }
                else -> return
            }
        }
    }

    private fun parseInterceptModel(json: String?): InterceptModel? {
        if (TextUtil.isEmpty(json)) {
            return null
        }
        // Malformed JSON yields null through runCatching instead of throwing, so nothing is shown.
        return runCatching { Gson().fromJson(json, InterceptModel::class.java) }.getOrNull()
    }
}
