/*
 * Sends the two drunk-passenger calls through the shared NetRequestManager: one fetches the
 * question for an order, the other posts the driver's answer. Neither returns a value, so results
 * reach the caller only through its callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The drunk-passenger report requests.
 */
object DrunkReportBiz {

    /**
     * Order, question and answer type go as three string parameters of one call.
     */
    fun report(oid: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        NetRequestManager.getInstance().request(NetParam.Builder().api("dDrunkReport")
            .addParam("oid", oid).addParam("question_id", questionId).addParam("answer_type", answerType).build(), callback)
    }

    fun requestReportInfo(oid: String, callback: NetRequestCallback<DrunkReportInfo>) {
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGetDrunkReportInfo").addParam("oid", oid).build(), callback)
    }
}
