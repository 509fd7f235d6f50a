/*
 * Passes each parsed DriverMsgPayReq of the pay push message type, with the Wire that parsed it,
 * to handlePayPush. handlePayPush does nothing here, so a subclass overrides it to act.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/** Receives the pay pushes (an order has been paid). */
open class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {
    open fun handlePayPush(wire: Wire, msg: DriverMsgPayReq) {}

    override fun onMessage(wire: Wire, msg: DriverMsgPayReq) = handlePayPush(wire, msg)

    override fun messageClass() = DriverMsgPayReq::class.java

    override fun msgType() = MsgType.kMsgTypeAppPushMessageReq

    override fun pushMessageType() = PushMessageType.kPushMessageTypeDriverMsgPayReq
}
