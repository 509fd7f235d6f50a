/*
 * Process-wide holder that the recorder's classes use to reach the config, a logging facade, the
 * listener registries and the microphone-dialog tracking. init must run before config() or
 * context(), which throw IllegalStateException otherwise. The other accessors return singleton
 * objects and need no init. ListenerManager keeps one registry per event kind and hands each
 * notify call to that registry's forEach.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/** The recorder's shared parts: the app's config, its log, its listeners and its tracking. */
object AudioRecordBizHolder {
    /**
     * Volatile, so a config written by init on one thread is seen by config() on another. A second
     * init replaces the first.
     */
    @Volatile
    private var config: AudioRecordServiceConfig? = null

    fun init(config: AudioRecordServiceConfig) {
        this.config = config
    }

    /**
     * Throws instead of returning null, so callers need no null check but must run after init.
     */
    fun config() = config ?: throw IllegalStateException("AudioRecordService.init has not run")

    fun context(): Context = config().context

    fun logger() = Logger

    fun listenerManager() = ListenerManager

    fun micPermissionTracker() = MicPermissionTracker

    /**
     * Every message goes to android Log under one tag; log is the same as info.
     */
    object Logger {
        private const val TAG = "AudioRecorder"

        fun log(msg: String) = info(msg)

        fun info(msg: String) {
            Log.i(TAG, msg)
        }

        /**
         * When t is null, only the message is logged.
         */
        fun error(msg: String, t: Throwable? = null) {
            Log.e(TAG, msg, t)
        }
    }

    /** The recorder's listeners: the app tells its state changes here and the parts that watch hear them. */
    object ListenerManager {
        /**
         * Each event kind has its own registry. Duplicates and ordering follow the factory types'
         * add and forEach.
         */
        private val login = LoginStateListenersFactory()
        private val online = OnlineStateListenersFactory()
        private val order = OrderOrStateListenersFactory()
        private val recordState = RecordStateListenersFactory()
        private val recordError = RecordErrorListenersFactory()
        private val micPermission = MicPermissionChangedListenersFactory()

        fun addLoginStateChangedListener(l: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) = login.add(l)

        fun addOnlineStateChangedListener(l: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) = online.add(l)

        fun addOrderOrStateChangedListener(l: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) = order.add(l)

        fun addAudioRecordStateListener(l: AudioRecordStateListener) = recordState.add(l)

        fun addAudioRecordErrorListener(l: AudioRecordErrorListener) = recordError.add(l)

        fun addMicPermissionChangedListener(l: MicPermissionCheckCallback) = micPermission.add(l)

        /**
         * ListenerManager itself stores no last value; each notify only forwards its arguments to
         * the matching registry.
         */
        fun notifyLoginStateChanged(isLogin: Boolean) = login.forEach { it.onLoginStateChanged(isLogin) }

        fun notifyOnlineStateChanged(isOnline: Boolean, bySetOnline: Boolean) = online.forEach { it.onOnlineStateChanged(isOnline, bySetOnline) }

        fun notifyOrderOrStateChanged(o: BizOrder) = order.forEach { it.onOrderOrStateChanged(o) }

        fun notifyRecordStarted() = recordState.forEach { it.onAudioRecordStart() }

        fun notifyRecordStopped() = recordState.forEach { it.onAudioRecordStop() }

        /**
         * The code is passed as is, for example AudioRecordService.ERR_NO_PERMISSION (15) or
         * ERR_START_FAILED (5).
         */
        fun notifyRecordError(code: Int) = recordError.forEach { it.onRecordError(code) }

        fun notifyMicPermissionGranted() = micPermission.forEach { it.onGranted() }

        fun notifyMicPermissionDenied() = micPermission.forEach { it.onDenied() }
    }

    /** Tracks the microphone dialogs. */
    object MicPermissionTracker {
        fun onTripDialogTimeout() = track("hh_mic_permission_trip_dialog_timeout", emptyMap())

        /**
         * shown is sent as 1 or 0. For example, scene 3 with shown true tracks scene=3, shown=1.
         */
        fun onDialogShown(scene: Int, shown: Boolean) =
            track("hh_mic_permission_dialog_sw", mapOf("scene" to scene, "shown" to if (shown) 1 else 0))

        /**
         * goSettings true tracks button=1; false tracks button=0.
         */
        fun onDialogButtonClicked(scene: Int, goSettings: Boolean) =
            track("hh_mic_permission_dialog_ck", mapOf("scene" to scene, "button" to if (goSettings) 1 else 0))

        /**
         * Every event goes through the BusinessTracker singleton.
         */
        private fun track(event: String, params: Map<String, Any>) = BusinessTracker.getInstance().trackEvent(event, params)
    }
}
