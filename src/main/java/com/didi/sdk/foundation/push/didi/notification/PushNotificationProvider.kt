package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/** Builds the push service's notification for each link state; registered through META-INF/services. */
interface PushNotificationProvider {
    fun getDisconnectedNotification(): Notification?

    fun getConnectingNotification(): Notification?

    fun getConnectedNotification(): Notification?
}
