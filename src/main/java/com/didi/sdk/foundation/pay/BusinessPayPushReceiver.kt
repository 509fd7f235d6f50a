/*
 * Handles driver pay pushes: a message whose order id is nonempty and differs from the last
 * recorded id is forwarded to the pay service, and then every registered pay listener is told that
 * the order is paid. The last id is a companion field shared by all instances, and it is recorded
 * only when the local serving session holds the order.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayServiceLocator
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getStringRes
import com.squareup.wire.Wire
import registry.PushListenerRegistration
import ug.ServingManager

/**
 * 接收到司机的支付 push
 */
@PushListenerRegistration(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {
    override fun handlePayPush(wire: Wire, msg: DriverMsgPayReq) {
        val orderId = Wire.get(msg.oid, "")
        if (isNewPayMsg(orderId)) {
            // The !! cannot fail here, because isNewPayMsg has already rejected null and empty
            // ids.
            updateLastPushPayMsgOid(orderId!!)
            PayServiceLocator.getInstance().onPayPush(msg)
            notifyListeners(orderId)
        }
    }

    companion object {
        private var sLastPushPayMsgOid: String = ""

        private fun isNewPayMsg(oid: String?): Boolean {
            // 过滤重复 push
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }

        private fun updateLastPushPayMsgOid(oid: String) {
            // 过滤重复推送，只有本地有缓存的才接受
            val orderRecord = ServingManager.getInstance().session.find(oid)
            if (null != orderRecord) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun notifyListeners(oid: String) {
            val errMsg = getStringRes(R.string.has_paied)
            for (listener in PayServiceProviderImpl.listeners) {
                listener.onPayStatus(oid, true, errMsg)
            }
        }
    }
}
