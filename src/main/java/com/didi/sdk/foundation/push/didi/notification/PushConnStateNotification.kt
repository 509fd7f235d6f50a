/*
 * Keeps a push-connection service in the foreground with a notification that shows the link state,
 * and broadcasts that state to the app. showStateNotification sends -1, 0 and 1 to the
 * disconnected, connecting and connected paths, and any other value to the connecting path. Each
 * path first checks DiPushCenter.isOnline() and switches paths when the flag disagrees, so the
 * notification follows the live online flag rather than the state passed in. Notification text
 * comes from a provider resolved through ServiceLocator, and every path posts under one shared
 * notificationId, so each call replaces the notification before it.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import kotlin.jvm.JvmStatic
import spi.ServiceLocator

class PushConnStateNotification {
    companion object {
        private const val TAG = "PushNotification -> "

        /**
         * Derived from the class object's hash code, so it stays fixed for the life of the process
         * and matches the ID that cancelNotification removes.
         */
        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelNotification() {
            NotificationUtil.cancelNotification(notificationId)
        }
    }

    // Falls back to the default provider when no implementation is registered.
    private val _provider: PushNotificationProvider by lazy {
        // Resolved once on first use, so a provider registered later is not picked up by this
        // instance.
        ServiceLocator.getService(PushNotificationProvider::class.java)
                .get() ?: DefaultPushNotificationProvider()
    }

    fun showStateNotification(state: Int, pushConnService: Service) {
        when (state) {
            -1 -> {
                showDisconnectedNotification(pushConnService)
            }

            0 -> {
                showConnectingNotification(pushConnService)
            }

            1 -> {
                showConnectedNotification(pushConnService)
            }

            else -> {
                showConnectingNotification(pushConnService)
            }
        }
    }

    private fun showConnectingNotification(pushConnService: Service) {
        // When already online, connecting is shown as connected instead; showConnectedNotification
        // sends control back here only when offline.
        if (DiPushCenter.isOnline()) {
            showConnectedNotification(pushConnService)
            return
        }
        _provider.getConnectingNotification()?.let {
            try {
                startForegroundNotification(pushConnService, it, "showConnectingNotification")
            } catch (e: Exception) {
                BusinessTracker.instance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // The offline broadcast is sent even when the provider returned no notification.
        sendOfflineBroadcast()
    }

    private fun startForegroundNotification(pushConnService: Service, notification: Notification, source: String) {
        SpiDepsApi.logInfo(TAG, "$source: startForeground")
        try {
            // Below Android 14 the two-argument startForeground is used and no service type is
            // declared.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                pushConnService.startForeground(notificationId, notification)
                return
            }
            // Android 14+ requires the foreground service type to match the granted permissions.
            var foregroundServiceType : Int = 1
            val hasLocation = ContextCompat.checkSelfPermission(
                pushConnService.application, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val hasRecordAudio = ContextCompat.checkSelfPermission(
                pushConnService.application, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            val hasCamera = ContextCompat.checkSelfPermission(
                pushConnService.application, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            // Each granted permission ORs its type bit into the mask; with only location and
            // camera granted, the mask is the starting value or LOCATION or CAMERA, and MICROPHONE
            // is left out.
            if (hasLocation) {
                foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            }
            if (hasRecordAudio) {
                foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            }
            if (hasCamera) {
                foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            }
            pushConnService.startForeground(notificationId,
                notification,
                foregroundServiceType)
        } catch (e: Exception) {
            // Failures are logged and swallowed here, so this method returns normally even when
            // startForeground throws.
            AppLogger.instance().log(TAG, "$source: startForeground exception = $e")

        }
    }

    private fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }

    private fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    private fun showDisconnectedNotification(pushConnService: Service) {
        // An online center shows the connected notification and sends the online broadcast instead
        // of the offline one.
        if (DiPushCenter.isOnline()) {
            showConnectedNotification(pushConnService)
            return
        }
        _provider.getDisconnectedNotification()?.let {
            try {
                startForegroundNotification(pushConnService, it, "showDisconnectedNotification")
            } catch (e: Exception) {
                BusinessTracker.instance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendOfflineBroadcast()
    }

    private val isProcessPerfEnabled: Boolean
        get() = ToggleService.getInstance().getToggle("hhdriver_push_notification_process_perf", false).allow()

    private fun showConnectedNotification(pushConnService: Service) {
        // When offline, the connecting notification and the offline broadcast are sent instead.
        if (!DiPushCenter.isOnline()) {
            showConnectingNotification(pushConnService)
            return
        }
        _provider.getConnectedNotification()?.let {
            try {
                startForegroundNotification(pushConnService, it, "showConnectedNotification")
            } catch (e: Exception) {
                BusinessTracker.instance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        // Sent after the notification attempt, whether or not the provider supplied a
        // notification.
        sendOnlineBroadcast()
    }
}
