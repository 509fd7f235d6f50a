package com.peltelin.driver.util

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.didi.common.map.model.LatLng
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.PageRouter
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import com.sdk.poibase.model.endInfor.DestinationPointInfo
import navutils.MapUtils
import st.ResultCallback
import tr.SearchParam
import tr.SearchTarget
import yr.SearchLocationStore

/**
 * Runs the home page's start-up checks each time the launcher page resumes: the notification permission, while
 * notifications are off (as they are on Android 13+ until the permission is granted), and the app's location, which
 * keeps each fused fix in [LocationService] from then on (again on each resume, so a permission given meanwhile counts).
 * While the city is unknown, each fix asks the POI service for its city; an answer without a city leaves it unknown.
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
        if (LocationService.getInstance().cityId.isEmpty()) {
            val param = SearchParam().also {
                it.context = AppHolder.getInstance().appContext
                it.token = LoginApi.getInstance().token
                it.passengerId = LoginApi.getInstance().uid
            }
            SearchLocationStore.getInstance().requestDestinationInfo(param, SearchTarget(LatLng(fix.latitude, fix.longitude), "gcj02"),
                object : ResultCallback<DestinationPointInfo> {
                    override fun onSuccess(info: DestinationPointInfo) {
                        if (info.cityId != 0) LocationService.getInstance().setCityId(info.cityId.toString())
                    }

                    override fun onFailure(code: Int) {}
                })
        }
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
