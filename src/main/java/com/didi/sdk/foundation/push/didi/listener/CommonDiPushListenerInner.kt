/*
 * Receives kPushMessageTypeCommonMsgReq pushes, reads recommond_type and recommond_msg, and hands
 * the content to every registered CommonPushListener whose msgType() equals that type. Listeners
 * come from two sources: those loaded through ServiceRegistry in a task handed to Schedulers.post
 * from the constructor, and those added or removed at runtime. Every change to the shared set
 * happens under the instance lock. Dispatch copies the set under that lock and calls the listeners
 * outside it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import spi.ServiceRegistry
import pushlistener.CommonPushListener

internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * The linked set keeps dispatch in registration order, and adding an equal listener twice
     * leaves a single entry.
     */
    private val _listeners = linkedSetOf<CommonPushListener>()


    init {
        Schedulers.post {
            val listeners = ServiceRegistry.load(CommonPushListener::class.java)
            addStaticListeners(listeners)
        }
    }

    @Synchronized
    fun addDynamicListener(listener: CommonPushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    override fun onMessage(wire: Wire, msg: CommonMsgReq) {
        // Wire.get falls back to the default when recommond_type is absent, so the early return
        // runs only if that lookup yields null. A missing recommond_msg becomes an empty string.
        val msgType = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE) ?: return
        val msgContent = Wire.get(msg.recommond_msg, "")
        dispatchMessage(msgType, msgContent)
    }

    @Synchronized
    private fun addStaticListener(listener: CommonPushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    override fun messageClass(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonPushListener>) {
        for (listener in listeners) {
            addDynamicListener(listener)
        }
    }

    @Synchronized
    fun removeDynamicListener(listener: CommonPushListener) {
        AppLogger.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.remove(listener)
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<CommonPushListener>) {
        for (listener in listeners) {
            addStaticListener(listener)
        }
    }


    private fun dispatchMessage(msgType: Int, msgContent: String?) {
        // The snapshot lets listeners add or remove themselves inside onMessage without disturbing
        // iteration. For example, with listeners typed 1, 2, 1 and msgType 1, two are called in
        // order. An empty match becomes null and takes the warning branch.
        val listeners = synchronized(this) { _listeners.toList() }.filter { it.msgType() == msgType }.takeIf { it.isNotEmpty() }
        listeners?.let {
            SpiDepsApi.logInfo(TAG, "common push msg: $msgType $msgContent")
            for (listener in listeners) {
                listener.onMessage(msgContent)
            }
        } ?: run {
            SpiDepsApi.logWarn(TAG, "No listener was found for common msg: $msgType")
        }
    }

    override fun msgType(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun pushMessageType(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }
}
