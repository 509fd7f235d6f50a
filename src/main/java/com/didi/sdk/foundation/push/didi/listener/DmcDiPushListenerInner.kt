/*
 * Takes pushes of the app push message type and keeps only those whose BinaryMsg envelope carries
 * the push message type given to the constructor. It reads the envelope payload as UTF-8 JSON and
 * builds one DmcMessage per matching receiver. Receivers are the handlers ServiceLoader.load
 * returns on every message plus those added at run time. A receiver matches when its target types
 * contain the message's msgType. Each receiver's body is parsed on its own, into the type bodyType
 * finds for it. HhDmcDiPushListenerInner reuses all of this with the HH push message type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.wire.Wire
import sg.MessageHandler
import spi.ServiceLoader
import tg.DmcMessage
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Routes DMC messages to the receivers for their type: those registered through META-INF/services
 * (sg.MessageHandler) and those added at run time. A DMC payload is the JSON
 * `{"msgType": 991008, "msgId": "...", "msgBody": {...}}`; the body is parsed into the receiver's type.
 */
internal open class DmcDiPushListenerInner(
    private val pushMessageType: PushMessageType = PushMessageType.kPushMessageTypeDmcMsgReq
) : AbsPushRcvDataListener() {

    /**
     * Run-time receivers in a set that copies on write, so a handler added twice is kept once, and
     * adds or removes from other threads do not disturb a pass already under way.
     */
    private val listeners = CopyOnWriteArraySet<MessageHandler<*>>()

    fun addListener(listener: MessageHandler<*>) { listeners.add(listener) }

    fun removeListener(listener: MessageHandler<*>) { listeners.remove(listener) }

    override fun pushType(): Int = MsgType.kMsgTypeAppPushMessageReq.value

    override fun onReceive(data: ByteArray) {
        // A payload that Wire cannot parse is dropped without a log.
        val envelope = runCatching { Wire().parseFrom(data, BinaryMsg::class.java) }.getOrNull() ?: return
        if (Wire.get(envelope.type, BinaryMsg.DEFAULT_TYPE) != pushMessageType.value) return
        val json = runCatching { gson.fromJson(envelope.payload.utf8(), JsonObject::class.java) }.getOrNull()
        // JSON that does not parse, or a message with no msgType, is logged and dropped.
        val type = json?.get("msgType")?.asInt ?: return SpiDepsApi.logWarn(TAG, "bad dmc message")
        // msgId is null when the field is absent or JSON null.
        val msgId = json.get("msgId")?.takeUnless { it.isJsonNull }?.asString
        // The two sources are joined as a list, not a set, so a handler present in both is called
        // twice.
        val receivers = (ServiceLoader.load(MessageHandler::class.java) + listeners)
            .filter { type in it.getTargetMsgTypes() }
        if (receivers.isEmpty()) SpiDepsApi.logWarn(TAG, "No receiver was found for dmc msg: $type")
        for (receiver in receivers) {
            @Suppress("UNCHECKED_CAST")
            val r = receiver as MessageHandler<Any?>
            // A body that does not parse into the receiver's type is delivered as null instead of
            // skipping the receiver, and a receiver that throws is logged so the later ones still
            // run.
            val body = runCatching { gson.fromJson<Any?>(json.get("msgBody"), bodyType(receiver)) }.getOrNull()
            runCatching { r.onReceived(DmcMessage(type, msgId, body)) }
                .onFailure { SpiDepsApi.logError(TAG, "dmc receiver ${receiver.javaClass.name} failed: $it") }
        }
    }

    /** The T of the receiver's MessageHandler<T>. */
    private fun bodyType(receiver: Any): Type {
        // Walks the class and then its superclasses, reading only the interfaces each class names
        // directly. For class A : MessageHandler<Order> this gives Order, but a handler that gets
        // MessageHandler through another interface falls back to JsonObject.
        var c: Class<*>? = receiver.javaClass
        while (c != null) {
            c.genericInterfaces.filterIsInstance<ParameterizedType>()
                .firstOrNull { it.rawType == MessageHandler::class.java }
                ?.let { return it.actualTypeArguments[0] }
            c = c.superclass
        }
        return JsonObject::class.java
    }

    companion object {
        private const val TAG = "DmcPushMsgReceiver"
        /**
         * One Gson shared by every instance.
         */
        private val gson = Gson()
    }
}

/** DMC messages of the HH brand's push type; same routing. */
internal class HhDmcDiPushListenerInner : DmcDiPushListenerInner(PushMessageType.kPushMessageTypeHhDmcMsgReq) {
    fun register(listener: MessageHandler<*>) = addListener(listener)

    fun unregister(listener: MessageHandler<*>) = removeListener(listener)
}
