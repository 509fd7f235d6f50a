/*
 * Receives pushed messages of type 991005 and reports each one that has a body as a tracking event
 * carrying its order id and order status. It changes no app state.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.AppLogger
import sg.MessageHandler
import tg.DmcMessage

class ServingNoLocationDmcMsgReceiver : MessageHandler<ServingNoLocationMsg> {

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991005)
    }

    override fun onReceived(dmcMsg: DmcMessage<ServingNoLocationMsg>) {
        AppLogger.getInstance().log("ServingNoLocationDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.msgBody}")
        // A message with no body is dropped without tracking.
        val msgBody = dmcMsg.msgBody ?: return
        BusinessTracker.getInstance().trackEvent(
            "hh_tech_serving_no_location_push_resp_ck",
            mapOf(
                "oid" to msgBody.oid,
                "order_status" to msgBody.orderStatus
            )
        )
    }
}
