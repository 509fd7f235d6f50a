/*
 * A started service that, on each start command, shows the link-state notification, reports the
 * online state to DiPushCenter and connects TPushManager. Destroying it disconnects and removes
 * the notification. The companion starts and stops the service and reaches the live instance
 * through running, which onCreate sets and onDestroy clears.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.contrl.TPushManager
import com.peltelin.driver.app.HHDriverApplication

/**
 * Holds the push connection while the driver is logged in, in the foreground with a notification of
 * the link state.
 */
class PushConnService : Service() {
    private val notification = PushConnStateNotification()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // State 0 is shown on every start, before the connection reports its own state through
        // showState.
        notification.showStateNotification(0, this)
        // A sticky restart delivers a null intent, which is read as not offline.
        DiPushCenter.notifyOnlineState(intent?.getBooleanExtra(EXTRA_OFFLINE, false) ?: false)
        TPushManager.getInstance().connect()
        return START_STICKY
    }

    override fun onDestroy() {
        running = null
        TPushManager.getInstance().disconnect()
        PushConnStateNotification.cancelNotification()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_OFFLINE = "is_offline"
        private var running: PushConnService? = null

        private fun context() = HHDriverApplication.getInstance()

        @JvmStatic
        fun startService(isOffline: Boolean) {
            context().startService(Intent(context(), PushConnService::class.java).putExtra(EXTRA_OFFLINE, isOffline))
        }

        /** Closes the connection and the service. */
        @JvmStatic
        fun stopService() {
            // Disconnects first, so the link closes even when no service is running to reach
            // onDestroy.
            TPushManager.getInstance().disconnect()
            context().stopService(Intent(context(), PushConnService::class.java))
        }

        /** Removes the service and its notification. */
        @JvmStatic
        fun closeService() {
            // With no running instance nothing is stopped, but the notification is still
            // cancelled.
            running?.stopSelf()
            PushConnStateNotification.cancelNotification()
        }

        @JvmStatic
        fun disconnect() = TPushManager.getInstance().disconnect()

        @JvmStatic
        fun reconnect() {
            TPushManager.getInstance().disconnect()
            TPushManager.getInstance().connect()
        }

        /** The link state changed: 1 connected, -1 disconnected. */
        @JvmStatic
        fun showState(state: Int) {
            // Ignored when no service instance is alive.
            running?.let { it.notification.showStateNotification(state, it) }
        }
    }
}
