/*
 * Subclasses supply the message type, the envelope push type, the payload class and onMessage.
 * pushType() reports the message type to the base receiver, and onReceive parses, filters and
 * hands each matching payload to onMessage.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * Receives the push messages of [msgType] whose BinaryMsg envelope has [pushMessageType], and hands
 * on the payload parsed as [messageClass].
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun msgType(): MsgType

    abstract fun pushMessageType(): PushMessageType

    abstract fun messageClass(): Class<T>

    abstract fun onMessage(wire: Wire, msg: T)

    override fun pushType(): Int = msgType().value

    override fun onReceive(data: ByteArray) {
        val wire = Wire()
        val msg = runCatching {
            val envelope = wire.parseFrom(data, BinaryMsg::class.java)
            // runCatching is inline, so this return leaves onReceive itself: an envelope of
            // another push type is dropped quietly, not logged.
            if (Wire.get(envelope.type, BinaryMsg.DEFAULT_TYPE) != pushMessageType().value) return
            wire.parseFrom(envelope.payload.toByteArray(), messageClass())
        }.onFailure { SpiDepsApi.logError("DiPush", "bad push message for ${javaClass.name}: $it") }
            .getOrNull() ?: return
        // onMessage runs outside runCatching, so its exceptions reach whoever called onReceive.
        onMessage(wire, msg)
    }
}
