package com.peltelin.driver.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.business.api.PageRouter

/**
 * Runs the home page's start-up checks each time the launcher page resumes: the notification permission, while
 * notifications are off (as they are on Android 13+ until the permission is granted).
 */
class HomePageCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass == PageRouter.getInstance().launcherPageClz &&
            !NotificationManagerCompat.from(activity).areNotificationsEnabled()
        ) {
            NotificationPermissionManager.requestNotificationPermission()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
