/*
 * Coordinates the app's push channel from a single object. init builds the connection listener,
 * subscribes to login changes and registers every data listener with PushRecvDataManager; onLogout
 * undoes this. If an SPI PushHandler is present, each listener is replaced by its wrapper, and
 * wrappedListeners maps each original to that wrapper so it can be found and removed later. Login
 * state decides whether PushConnService starts or stops. The send methods pass bytes to
 * TPushManager, fill in missing city fields, and turn the 8-byte buffer written by the send into a
 * non-negative BigInteger id.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import spi.ServiceLoader
import spiannotation.ServiceInterface
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic
import pushlistener.CommonPushListener
import sg.MessageHandler
import sg.PushConfig

object DiPushCenter : LoginApi.LoginStateListener {

    private const val TAG = "PushCenter -> "

    // ----- DiPush listeners ----------
    private val commonPushListener: CommonDiPushListenerInner by lazy {
        CommonDiPushListenerInner()
    }

    private val dmcPushListener: DmcDiPushListenerInner by lazy {
        DmcDiPushListenerInner()
    }

    private val commonPushListenerHh: HhCommonDiPushListenerInner by lazy {
        HhCommonDiPushListenerInner()
    }

    private val dmcPushListenerHh: HhDmcDiPushListenerInner by lazy {
        HhDmcDiPushListenerInner()
    }

    // ----- network listeners ----------
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    // ----- app listeners ----------
    private val onStartPushListeners = CopyOnWriteArraySet<PushConfig>()

    /**
     * Looked up once when the object is first used. When it is null, listeners are registered as
     * they are and wrappedListeners stays empty.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLoader.load(PushHandler::class.java).get()

    // Registered wrapper for each listener wrapped by PUSH_HANDLER.
    private val wrappedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * connectionListener is only set by init, which assigns it before calling this. Called any
     * earlier, addConnRspListener would receive null and skip it.
     */
    private fun registerAllListeners() {
        // 注册内部监听

        registerListener(commonPushListener)
        registerListener(commonPushListenerHh)
        registerListener(dmcPushListener)
        registerListener(dmcPushListenerHh)

        // 注册静态扩展监听
        for (listener in ServiceLoader.load(DiPushListener::class.java)) {
            // DiPushListener implementations that do not extend AbsPushRcvDataListener are skipped
            // without a log entry.
            if (listener is AbsPushRcvDataListener) {
                AppLogger.l().info(TAG, "添加DiPush监听（静态注册）：${listener.javaClass.name}")
                registerListener(listener)
            }
        }

        // 注册通用监听
        for (listener in ServiceLoader.load(AbsPushRcvDataListener::class.java)) {
            registerListener(listener)
        }

        // 注册网络状态监听
        addConnRspListener(connectionListener)

        // 注册启动推送监听
        for (config in ServiceLoader.load(PushConfig::class.java)) {
            addStartPushListener(config)
        }
    }

    /**
     * Returns the set's Boolean result (false when the config is already present) or Unit for
     * null, hence the Any type. The set keeps each config once.
     */
    fun addStartPushListener(listener: PushConfig?): Any =
        if (listener != null) onStartPushListeners.add(listener) else Unit

    fun removeStartPushListener(listener: PushConfig?): Any =
        if (listener != null) onStartPushListeners.remove(listener) else Unit

    /**
     * CopyOnWriteArraySet iterates over a snapshot, so configs added or removed during this loop
     * do not disturb it.
     */
    fun notifyOnlineState(isOffline: Boolean) {
        for (config in onStartPushListeners) {
            config.setOffline(isOffline)
        }
    }

    /**
     * Removes the listener from both common inner listeners, mirroring addCommonListener. A null
     * listener changes nothing.
     */
    fun removeCommonListener(listener: CommonPushListener?) {
        if (listener == null) {
            return
        }
        commonPushListener.removeDynamicListener(listener)
        commonPushListenerHh.unregister(listener)
    }

    fun addCommonListener(listener: CommonPushListener?) {
        if (listener == null) {
            return
        }
        commonPushListener.addDynamicListener(listener)
        commonPushListenerHh.register(listener)
    }

    /**
     * Adds the handler to both DMC inner listeners, so either one can deliver to it. Null is
     * ignored.
     */
    fun addDmcListener(listener: MessageHandler<*>?) {
        if (listener == null) {
            return
        }
        dmcPushListener.addListener(listener)
        dmcPushListenerHh.register(listener)
    }

    fun removeDmcListener(listener: MessageHandler<*>?) {
        if (listener == null) {
            return
        }
        dmcPushListener.removeListener(listener)
        dmcPushListenerHh.unregister(listener)
    }

    /**
     * 动态注册监听
     */
    fun registerDynamicListener(listener: AbsPushRcvDataListener?) {
        // Only the log depends on the null check. registerListener itself returns early on null.
        if (listener != null) {
            AppLogger.l().info(TAG, "添加DiPush监听（动态注册）：${listener.javaClass.name}")
        }

        registerListener(listener)
    }

    /**
     * 动态移除监听
     */
    fun unregisterDynamicListener(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            AppLogger.l().info(TAG, "移除DiPush监听（动态注册）：${listener.javaClass.name}")
        }

        unregisterListener(listener)
    }

    /**
     * 注册消息体监听
     */
    private fun registerListener(listener: AbsPushRcvDataListener?) {
        if (listener == null) {
            return
        }
        // With a handler, wrap(L) gives W; the map stores L to W and the manager receives W.
        // Without a handler, the manager receives L and the map is untouched.
        val wrapped = PUSH_HANDLER?.wrap(listener) ?: listener
        if (PUSH_HANDLER != null) {
            wrappedListeners[listener] = wrapped
        }
        PushRecvDataManager.getInstance().registerListener(wrapped)
    }

    /**
     * 移除消息体监听
     */
    private fun unregisterListener(listener: AbsPushRcvDataListener?) {
        if (listener == null) {
            return
        }
        // Taking the wrapper out of the map first means the manager is asked to drop the object it
        // actually holds. onRemoved runs only for listeners that had a stored wrapper; unwrapped
        // ones are removed as themselves.
        val wrapped = wrappedListeners.remove(listener)
        PushRecvDataManager.getInstance().unregisterListener(wrapped ?: listener)
        if (wrapped != null) {
            PUSH_HANDLER?.onRemoved(listener)
        }
    }

    /**
     * 移除所有消息体监听
     */
    private fun unregisterAllListeners() {
        // 移除内部监听
        unregisterListener(commonPushListener)
        unregisterListener(commonPushListenerHh)
        unregisterListener(dmcPushListener)
        unregisterListener(dmcPushListenerHh)

        // 移除静态扩展监听
        for (listener in ServiceLoader.load(DiPushListener::class.java)) {
            if (listener is AbsPushRcvDataListener) {
                AppLogger.l().info(TAG, "移除DiPush监听（静态注册）：${listener.javaClass.name}")
                unregisterListener(listener)
            }
        }

        // 移除通用监听
        for (listener in ServiceLoader.load(AbsPushRcvDataListener::class.java)) {
            unregisterListener(listener)
        }

        // 移除网络状态监听
        removeConnRspListener(connectionListener)

        // 移除启动推送监听
        for (config in ServiceLoader.load(PushConfig::class.java)) {
            removeStartPushListener(config)
        }
    }

    /**
     * 添加连接状态监听
     */
    fun addConnRspListener(listener: IConnectionRspListener?) {
        if (listener == null) {
            return
        }

        // A null listener is ignored rather than passed to TPushManager.
        TPushManager.getInstance().addConnectionListener(listener)
    }

    /**
     * 移除连接状态监听
     */
    fun removeConnRspListener(listener: IConnectionRspListener?) {
        if (listener == null) {
            return
        }

        TPushManager.getInstance().removeConnectionListener(listener)
    }

    /**
     * Returns null when nothing was registered and Unit once the receiver listens for the
     * online-state action. The offline variant below works the same way.
     */
    fun registerOnlineReceiver(receiver: BroadcastReceiver?): Unit? {
        if (receiver == null) {
            return null
        }
        BroadcastUtil.registerReceiver(receiver, "action_link_state_online")
        return Unit
    }

    fun registerOfflineReceiver(receiver: BroadcastReceiver?): Unit? {
        if (receiver == null) {
            return null
        }
        BroadcastUtil.registerReceiver(receiver, "action_link_state_offline")
        return Unit
    }

    /**
     * Does nothing when logged out or when TPushManager already reports a connection.
     */
    fun startPush(isOffline: Boolean) {
        if (!SpiDepsApi.isLogin()) {
            // 未登录的情况下无需建立长连接
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val connected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $connected")
        if (!connected) {
            // If starting with isOffline = true throws, one retry is made with false. A failure of
            // the retry is swallowed, so callers never see an exception.
            runCatching { PushConnService.startService(isOffline) }.onFailure {
                runCatching { PushConnService.startService(false) }
            }
        }
    }

    fun stopPush() {
        PushConnService.stopService()
    }

    fun closeService() {
        PushConnService.closeService()
    }

    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected()
    }

    fun disconnect() {
        PushConnService.disconnect()
    }

    fun reconnect() {
        PushConnService.reconnect()
    }

    /**
     * Login starts push through onLogin. Logout stops the service and then closes it.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        // 是否已登录
        if (isLogin) {
            onLogin()
        } else {
            stopPush()
            closeService()
        }
    }

    /**
     * Stops listening to login changes before tearing down listeners, so no later login event can
     * start push again. It calls stopPush but not closeService.
     */
    fun onLogout() {
        SpiDepsApi.removeLoginStateListener(this)
        unregisterAllListeners()
        stopPush()
    }

    /** The push link is up (or down): the service's notification and the state broadcast follow. */
    @Volatile
    private var online = false

    fun isOnline() = online

    /**
     * The flag is set before the service shows the new state. isOnline on another thread sees it
     * because the field is volatile.
     */
    fun onConnected() {
        online = true
        PushConnService.showState(1)
    }

    fun onDisconnected() {
        online = false
        PushConnService.showState(-1)
    }

    fun onLogin() {
        startPush(false)
    }

    /**
     * The application context is used so the long-lived connection listener does not keep an
     * Activity alive.
     */
    fun init(context: Context) {
        val appContext = context.applicationContext
        val listener = PushConnStateListener(appContext)
        connectionListener = listener

        SpiDepsApi.addLoginStateListener(this)

        PushLog.setLevel(if (SpiDepsApi.isDebug()) 3 else 8)

        registerAllListeners()
    }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // BinaryMsg goes through sendBinaryMessage so its city fields can be filled. Other
        // messages are serialized unchanged.
        if (msg is BinaryMsg) {
            return sendBinaryMessage(type, msg)
        }

        // TPushManager writes the message id into this 8-byte buffer. After toMsgIdBytes,
        // BigInteger with signum 1 reads the bytes as an unsigned magnitude, e.g. bytes 0x01 0x00
        // give 256, so the id is never negative.
        val sendBuf = ByteArray(8)
        TPushManager.getInstance().sendMsg(type, msg.toByteArray(), sendBuf)
        val sendBufBigInt = BigInteger(1, SpiDepsApi.toMsgIdBytes(sendBuf))
        return sendBufBigInt
    }

    @JvmStatic
    fun sendRawBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var sendBytes: ByteArray? = bytes
        // 进行打包
        val cityId = SpiDepsApi.getCityId()
        // A city id of 0 counts as valid; only negative ids skip repacking.
        if (cityId >= 0) {
            var binaryMsg: BinaryMsg? = null
            try {
                // Bytes that do not parse as BinaryMsg leave binaryMsg null and are sent
                // unchanged.
                binaryMsg = Wire().parseFrom(sendBytes, BinaryMsg::class.java)
            } catch (ignored: Exception) {
            }
            if (binaryMsg != null) {
                // The rebuilt message copies only type and payload from the parsed one and sets
                // all three city fields from the current city.
                binaryMsg = BinaryMsg.Builder().type(binaryMsg.type).payload(binaryMsg.payload).city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getCountryCode())
                        .location_cityid(cityId.toString()).build()
                sendBytes = binaryMsg.toByteArray()
            }
        }

        val sendBuf = ByteArray(8)
        TPushManager.getInstance().sendMsg(msgType, sendBytes, sendBuf)
        val sendBufBigInt = BigInteger(1, SpiDepsApi.toMsgIdBytes(sendBuf))
        return sendBufBigInt
    }

    @JvmStatic
    fun sendBinaryMessage(type: Int, msg: BinaryMsg): BigInteger {
        val sendBuf = ByteArray(8)
        val cityId = msg.city_id
        // Filling happens only when city_id is absent or equals the default. Example: city_id null
        // and getCityId() = 5 give city_id 5, location_cityid "5" and the current country code.
        if (cityId == null || BinaryMsg.DEFAULT_CITY_ID == cityId) {
            // 发送的消息中不包含合法的city_id字段, 尝试填充
            val filledCityId = SpiDepsApi.getCityId()
            if (filledCityId >= 0) {
                // 所在城市合法
                val filledMsg = BinaryMsg.Builder(msg)
                        .city_id(filledCityId.toLong()) // 填写数字城市ID
                        .location_country(SpiDepsApi.getCountryCode()) // 填写地区简写
                        .location_cityid(filledCityId.toString()) // 填写城市字符串ID
                        .build()
                TPushManager.getInstance().sendMsg(type, filledMsg.toByteArray(), sendBuf)
                return BigInteger(1, SpiDepsApi.toMsgIdBytes(sendBuf))
            }
        }

        // 发送的消息中合法的city_id, 或者所在城市不可用时, 维持原状
        TPushManager.getInstance().sendMsg(type, msg.toByteArray(), sendBuf)
        return BigInteger(1, SpiDepsApi.toMsgIdBytes(sendBuf))
    }

    /**
     * An SPI hook. wrap returns the listener that is actually registered, and onRemoved receives
     * the original listener once its wrapper has been unregistered.
     */
    @ServiceInterface
    interface PushHandler {
        fun wrap(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
        fun onRemoved(listener: AbsPushRcvDataListener)
    }

}
