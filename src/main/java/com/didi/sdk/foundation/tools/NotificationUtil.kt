/*
 * Builds notifications on one low-importance channel named after the app, and cancels them by id.
 * manager() creates the channel on first use. Nothing here posts a notification, so the caller
 * shows it.
 */
package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.peltelin.driver.R
import com.peltelin.driver.app.HHDriverApplication

/** Builds and cancels the app's notifications, on one channel. */
object NotificationUtil {
    const val CHANNEL_ID = "driver_default"

    private fun manager(): NotificationManager {
        val app = HHDriverApplication.getInstance()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Checked on every call, so the channel exists before any notification is built or
        // cancelled; LOW importance shows without sound.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        return nm
    }

    @JvmStatic
    fun createNotification(textRes: Int, autoCancel: Boolean): Notification =
        createNotification(HHDriverApplication.getInstance().getString(textRes), autoCancel)

    @JvmStatic
    fun createNotification(text: String, autoCancel: Boolean): Notification {
        val app = HHDriverApplication.getInstance()
        // Called only so that the channel exists.
        manager()
        return NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(app.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync)
            .setContentTitle(app.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(autoCancel)
            .build()
    }

    @JvmStatic
    fun cancelNotification(id: Int) = manager().cancel(id)
}
