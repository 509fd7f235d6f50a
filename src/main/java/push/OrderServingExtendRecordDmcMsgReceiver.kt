/*
 * Handles push messages that ask for a recording to be extended. onReceived drops messages that
 * have no body or no scene type. It routes scene type 1 to handleExtendDuration and logs and
 * ignores every other scene type. handleExtendDuration requires a non-empty order id and turns the
 * absolute end time into the seconds still remaining by the server clock. It saves that duration
 * to the recording cache only when it is positive, and each dropped message is logged with its
 * reason.
 */
package push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.app.third.audiorecorder.push.model.ExtendRecordDmcMsg
import com.peltelin.driver.util.ServerClock
import sg.MessageHandler
import tg.DmcMessage

class OrderServingExtendRecordDmcMsgReceiver : MessageHandler<ExtendRecordDmcMsg> {

    companion object {
        private const val TAG = "OrderServingExtendRecordDmcMsgReceiver -> "
    }

    /**
     * This is the only message type this handler asks to receive.
     */
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991011)

    override fun onReceived(dmcMsg: DmcMessage<ExtendRecordDmcMsg>) {
        val msgBody = dmcMsg.msgBody
        AppLogger.logger().info(TAG, "收到延长录音DMC，msgId = ${dmcMsg.msgId}, msgBody = $msgBody")
        if (msgBody == null) {
            AppLogger.logger().info(TAG, "忽略延长录音DMC，原因：msgBody为空")
            return
        }
        val sceneType = msgBody.sceneType
        if (sceneType == null) {
            AppLogger.logger().info(TAG, "忽略延长录音DMC，原因：sceneType为空，msgBody = $msgBody")
            return
        }
        when (sceneType) {
            // 风险订单延长录音
            1 -> handleExtendDuration(msgBody)
            else -> AppLogger.logger().info(TAG, "忽略延长录音DMC，原因：暂不支持的sceneType，sceneType = $sceneType")
        }
    }

    private fun handleExtendDuration(msg: ExtendRecordDmcMsg) {
        // takeUnless maps an empty oid to null, so empty and missing ids take the same drop path.
        val oid = msg.oid?.takeUnless { TextUtil.isEmpty(it) }
        if (oid == null) {
            AppLogger.logger().info(TAG, "忽略风险订单延长录音DMC，原因：oid为空，msgBody = $msg")
            return
        }
        val currentSeconds = ServerClock.currentSeconds()
        // The remaining time is the end time minus the current server time. For example, an end of
        // 1000 with now at 940 gives 60, while an end of 900 gives -40.
        val extendDurationInSeconds = msg.endTimestampSeconds - currentSeconds
        AppLogger.logger().info(
            TAG,
            "处理风险订单延长录音DMC，" +
                    "oid = $oid, baseProductId = ${msg.baseProductId}, " +
                    "endTimestampSeconds = ${msg.endTimestampSeconds}, " +
                    "currentTimestampSeconds = $currentSeconds, " +
                    "extendDurationInSeconds = $extendDurationInSeconds"
        )
        // Zero also counts as expired, so an end time equal to now stores nothing.
        if (extendDurationInSeconds <= 0) {
            AppLogger.logger().info(
                TAG,
                "忽略风险订单延长录音DMC，" +
                        "原因：endTimestamp已过期，" +
                        "oid = $oid, extendDurationInSeconds = $extendDurationInSeconds"
            )
            return
        }
        // The cache receives a relative duration measured at the moment of receipt, not the end
        // timestamp itself.
        AudioRecordServingCacheManager.saveExtendDuration(
            oid,
            msg.baseProductId,
            extendDurationInSeconds
        )
    }
}
