package com.peltelin.driver.util

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.PageRouter
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import navutils.MapUtils

/**
 * Runs the home page's start-up checks each time the launcher page resumes: the notification permission, while
 * notifications are off (as they are on Android 13+ until the permission is granted), and the app's location, which
 * keeps each fused fix in [LocationService] from then on (again on each resume, so a permission given meanwhile counts).
 */
class HomePageCallbacks : Application.ActivityLifecycleCallbacks {
    private val fixListener = DIDILocationListener { fix ->
        LocationService.getInstance().updateLocation(Location(fix.provider).apply {
            latitude = fix.latitude
            longitude = fix.longitude
            accuracy = fix.accuracy
            speed = fix.speed
            time = fix.time
        })
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass != PageRouter.getInstance().launcherPageClz) {
            return
        }
        MapUtils.startLocationUpdates(activity, DIDILocationUpdateOption.IntervalMode.NORMAL, fixListener)
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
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
