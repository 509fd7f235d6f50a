/*
 * Builds the three push-connection status notifications, taking each text from the current
 * session's push info when that text is non-empty and otherwise from a bundled string resource.
 * All three are created through NotificationUtil with the same false flag. The session is looked
 * up again on every call, so changed session text appears on the next notification.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil
import sg.ConnectionState
import sg.PushConnection

open class DefaultPushNotificationProvider : PushNotificationProvider {

    override fun getDisconnectedNotification(): Notification? {
        val info = pushInfo()
        return if (TextUtil.isEmpty(info?.disconnectedText)) {
            NotificationUtil.createNotification(R.string.push_notification_offline_content, false)
        } else {
            NotificationUtil.createNotification(info?.disconnectedText!!, false)
        }
    }

    override fun getConnectingNotification(): Notification? {
        val info = pushInfo()
        return if (TextUtil.isEmpty(info?.connectingText)) {
            NotificationUtil.createNotification(R.string.push_notification_connecting_content, false)
        } else {
            NotificationUtil.createNotification(info?.connectingText!!, false)
        }
    }

    override fun getConnectedNotification(): Notification? {
        val info = pushInfo()
        return if (TextUtil.isEmpty(info?.connectedText)) {
            NotificationUtil.createNotification(R.string.push_notification_connected_content, false)
        } else {
            NotificationUtil.createNotification(info?.connectedText!!, false)
        }
    }

    /**
     * A null connection state or session makes this return null, so the getter then passes null
     * text to TextUtil.isEmpty.
     */
    private fun pushInfo(): ConnectionState.PushInfo? {
        return PushConnection.instance().connectionState?.session()?.pushInfo()
    }
}
