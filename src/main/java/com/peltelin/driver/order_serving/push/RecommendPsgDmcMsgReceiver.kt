/*
 * Listens for pushed messages of type 991010. When showFloatingBar is 1, it broadcasts the intent
 * action_recommend_psg_floating_bar_show carrying the message text, so broadcast receivers can
 * show the floating bar.
 */
package com.peltelin.driver.order_serving.push

import android.content.Intent
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.tools.BroadcastUtil
import sg.MessageHandler
import tg.DmcMessage

public class RecommendPsgDmcMsgReceiver : MessageHandler<RecommendPsgDmcMsg> {

    public override fun getTargetMsgTypes(): IntArray = intArrayOf(991010)

    public override fun onReceived(dmcMsg: DmcMessage<RecommendPsgDmcMsg>) {
        AppLogger.getInstance().log("RecommendPsgDmcMsgReceiver -> ", "msgType = " + getTargetMsgTypes() + ", data = " + dmcMsg.msgBody)
        val resultMsg: RecommendPsgDmcMsg = dmcMsg.msgBody ?: return
        val showFloatingBar: Int? = resultMsg.showFloatingBar
        // A null flag or any value other than 1, for example 0, sends no broadcast.
        if (showFloatingBar != null && showFloatingBar == 1) {
            val intent = Intent("action_recommend_psg_floating_bar_show")
            intent.putExtra("param_floating_bar_show_text", resultMsg.text)
            BroadcastUtil.sendBroadcast(intent)
        }
    }
}
