/*
 * Gives each registered CommonPushListener the recommond_msg text of every CommonMsgReq whose
 * recommond_type equals that listener's msgType(). The base class has already filtered by the HH
 * common push message type and parsed the payload before onMessage runs.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire
import pushlistener.CommonPushListener
import java.util.concurrent.CopyOnWriteArraySet

/** Common messages of the HH brand's push type, fanned out by their business type. */
internal class HhCommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {
    private val listeners = CopyOnWriteArraySet<CommonPushListener>()

    fun register(listener: CommonPushListener) { listeners.add(listener) }

    fun unregister(listener: CommonPushListener) { listeners.remove(listener) }

    override fun onMessage(wire: Wire, msg: CommonMsgReq) {
        val type = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        // A missing recommond_msg is passed as "". Listeners are called in turn with no catch, so
        // one that throws stops the rest.
        listeners.filter { it.msgType() == type }.forEach { it.onMessage(Wire.get(msg.recommond_msg, "")) }
    }

    override fun messageClass() = CommonMsgReq::class.java

    override fun msgType() = MsgType.kMsgTypeAppPushMessageReq

    override fun pushMessageType() = PushMessageType.kPushMessageTypeHhCommonMsgReq
}
