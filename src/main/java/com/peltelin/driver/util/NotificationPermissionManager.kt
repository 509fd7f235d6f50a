/*
 * Requests notification permission only on API 33 or higher, only when push is enabled, and only
 * when the app is not initializing. After a denial, it does not ask again for 30 days. The time of
 * the denial is kept in feature storage through localTime, so the 30-day wait lasts across
 * restarts. A later grant leaves that stored time in place.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.PermissionRequest
import com.didi.sdk.business.api.PermissionRequester
import com.didi.sdk.business.api.PushSwitch
import com.didi.sdk.foundation.tools.AppUtils

object NotificationPermissionManager {
    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    /**
     * Starting with 1000L keeps the product in Long arithmetic. The result is 2,592,000,000 ms.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 1000L * 60 * 60 * 24 * 30 // 30天

    private val permissionStorage = FeatureManager.getInstance().getStorage("permission_storage_control")

    /**
     * 0 is the default and means no denial has been recorded.
     */
    private var localTime: Long
        get() = permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0L)
        set(value) {
            permissionStorage.putLong(KEY_TIME_NOTIFICATION, value)
        }

    @JvmStatic
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return // 低版本上不需要请求
        }

        if (!PushSwitch.getInstance().isEnabled) {
            return
        }

        // Nothing is scheduled for later here, so a call made during initialization is simply
        // dropped.
        if (AppUtils.initializing()) {
            return
        }

        // 被拒绝后30天内不再请求
        val now = System.currentTimeMillis()
        val lastTime = localTime
        // Example: after a denial at time T, a call at T+10 days returns early, while a call at
        // T+31 days asks again.
        if (lastTime > 0 && now - lastTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }

        PermissionRequester.getInstance().requestPermission(
            PermissionRequester.getInstance().permissionHost.notificationPermission,
            object : PermissionRequest.Callback {
                override fun onPermissionDenied(permission: PermissionRequest.Permission?) {
                    // Recording the time of the denial starts the 30-day wait.
                    localTime = System.currentTimeMillis()
                    AppLogger.getInstance().info(TAG, "notification permission：onPermissionDenied")
                }

                override fun onPermissionGranted(permission: PermissionRequest.Permission?) {
                    AppLogger.getInstance().info(TAG, "notification permission：onPermissionGranted")
                }
            },
        )
    }
}
