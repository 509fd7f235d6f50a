/*
 * Adapts the PushApi interface to DiPushCenter, forwarding each working call to one centre method,
 * so the centre owns the connection, the listeners and sending. The connection state is the one
 * value kept outside the centre, in PushConnection, and it is shared through getConnectionState
 * and setConnectionState. Sends return the centre's message id as a BigInteger.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.protobuf.BinaryMsg
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.protobuf.BinaryMsg as TPushBinaryMsg
import com.squareup.wire.Message
import sg.ConnectionState
import sg.PushApi
import sg.PushCallback
import sg.PushConfig
import sg.PushConnection
import sg.PushListener
import java.math.BigInteger

/**
 * [PushApi] over the push centre ([DiPushCenter]); the connection state, with the server's texts for each link state,
 * is kept in [PushConnection]. The centre hands messages on by type ([addPushRcvDataListener]), so a listener of
 * every message or of parsed ones has no source here, nor has a device token, a user id or a foreground switch of its
 * own, and the channel keeps its own heartbeat: those members do nothing.
 */
class DiPushApi : PushApi {

    /**
     * Reads whatever setConnectionState last stored in PushConnection.
     */
    override fun getConnectionState(): ConnectionState? = PushConnection.connectionState

    override fun setConnectionState(state: ConnectionState) {
        PushConnection.connectionState = state
    }

    override fun getDeviceToken(context: Context, senderId: String): String? = null

    /**
     * applyPushConfig and setPushConfigListener do the same thing: both hand the config, possibly
     * null, to addStartPushListener.
     */
    override fun applyPushConfig(config: PushConfig?) {
        DiPushCenter.addStartPushListener(config)
    }

    override fun setPushConfigListener(configListener: PushConfig?) {
        DiPushCenter.addStartPushListener(configListener)
    }

    override fun setPushCallback(callback: PushCallback<*>?) {}

    override fun removePushCallback(callback: PushCallback<*>?) {}

    /**
     * startPush and connect make the same call, and isStarted reports the same as isConnected.
     */
    override fun startPush() = DiPushCenter.startPush(false)

    override fun stopPush() = DiPushCenter.stopPush()

    override fun release() = DiPushCenter.closeService()

    override fun connect() = DiPushCenter.startPush(false)

    override fun disconnect() = DiPushCenter.disconnect()

    override fun isStarted() = DiPushCenter.isConnected()

    override fun isConnected() = DiPushCenter.isConnected()

    override fun addPushListener(listener: PushListener?) {}

    override fun removePushListener(listener: PushListener?) {}

    override fun addPushRcvDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.registerDynamicListener(listener)

    override fun removePushRcvDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.unregisterDynamicListener(listener)

    override fun setConnectionListener(listener: IConnectionRspListener?) = DiPushCenter.addConnRspListener(listener)

    override fun removeConnectionListener(listener: IConnectionRspListener?) = DiPushCenter.removeConnRspListener(listener)

    /**
     * forceReconnect and resetConnection both go through the centre's reconnect.
     */
    override fun forceReconnect() = DiPushCenter.reconnect()

    override fun startKeepAlive() {}

    override fun stopHeartbeat() {}

    override fun resetConnection() = DiPushCenter.reconnect()

    override fun pause() {}

    /**
     * Foreground means this process has foreground importance in ActivityManager, as SpiDepsApi
     * checks.
     */
    override fun isForeground() = SpiDepsApi.isAppForeground()

    override fun setForeground(foreground: Boolean) {}

    /**
     * The same receiver is registered for both online and offline broadcasts, while unregistering
     * is a single call through BroadcastUtil.
     */
    override fun registerReceiver(receiver: BroadcastReceiver) {
        DiPushCenter.registerOnlineReceiver(receiver)
        DiPushCenter.registerOfflineReceiver(receiver)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) = BroadcastUtil.unregisterReceiver(receiver)

    override fun handleIntent(intent: Intent) {}

    /**
     * Raw bytes go out under the given message type, and the returned id may be null.
     */
    override fun sendRaw(messageType: Int, data: ByteArray): BigInteger? = DiPushCenter.sendRawBytes(messageType, data)

    /**
     * The enum overload and the Int overload below both reach the centre's sendMessage.
     */
    override fun sendMessage(type: MsgType, msg: Message): BigInteger = DiPushCenter.sendMessage(type, msg)

    override fun sendMessageWithType(type: Int, msg: Message): BigInteger = DiPushCenter.sendMessage(type, msg)

    /**
     * The incoming dpush BinaryMsg is rebuilt as the tpush BinaryMsg that the centre sends,
     * copying only type and payload.
     */
    override fun sendBinary(type: Int, msg: BinaryMsg): BigInteger = DiPushCenter.sendBinaryMessage(type,
        TPushBinaryMsg.Builder().type(msg.type).payload(msg.payload).build())

    override fun setUserId(uid: String) {}

    override fun setDebug(isDebug: Boolean) = PushLog.setLevel(if (isDebug) 3 else 8)
}
