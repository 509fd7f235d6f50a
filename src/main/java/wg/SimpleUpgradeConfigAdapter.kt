/*
 * Answers the upgrade module's questions about the host app by reading each value live from shared
 * app, login, location and locale singletons, so nothing is cached and every call reflects the
 * current state. The class is open, and getUpgradeInfo returns null here, leaving subclasses to
 * supply upgrade data. The notification strings are resolved through getContext, which prefers the
 * current activity and falls back to the application context.
 */
package wg

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.NetHostProvider
import com.didi.sdk.business.upgrade.api.R
import i50.UpdateInfo

/**
 * 升级模块配置适配器
 * 提供所有必要的公参信息
 */
open class SimpleUpgradeConfigAdapter : UpgradeConfig {

    override fun getApiHost(): String = NetHostProvider.getInstance().getHost()

    /**
     * Falls back to the application context when no activity is current, so the notification
     * getters below can still load resources.
     */
    override fun getContext(): Context {
        return com.didi.sdk.business.api.AppHolder.getInstance().getCurrentActivity()
            ?: com.didi.sdk.business.api.AppHolder.getInstance().appContext
    }

    override fun getVersionCode(): Int {
        return com.didi.sdk.business.api.AppInfo.getInstance().getVersionCode()
    }

    override fun getChannel(): String? {
        return com.didi.sdk.business.api.AppInfo.getInstance().getChannel()
    }

    override fun getBusinessId(): Int {
        // Any exception thrown while reading or converting the business ID, and a null ID, both
        // yield 0.
        return try {
            LoginApi.getInstance().businessId?.toInt() ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    override fun getUserId(): String? {
        return LoginApi.getInstance().getUid()
    }

    override fun getTicket(): String? {
        return LoginApi.getInstance().ticket
    }

    override fun getPhone(): String? {
        return LoginApi.getInstance().phone
    }

    override fun getCityId(): String? {
        return LocationService.getInstance().getCityId()
    }

    override fun getLatitude(): Double {
        // With no last known location this returns 0.0; getLongitude does the same.
        val info = LocationService.getInstance().getLastLocation()
        return info?.latitude ?: 0.0
    }

    override fun getLongitude(): Double {
        val info = LocationService.getInstance().getLastLocation()
        return info?.longitude ?: 0.0
    }

    override fun getLanguage(): String? {
        return com.didi.sdk.business.api.LocaleServiceProvider.getInstance().getLanguage()
    }

    override fun isDebuggable(): Boolean {
        return com.didi.sdk.business.api.AppInfo.getInstance().isDebuggable
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return com.didi.sdk.business.api.AppHolder.getInstance().getTopFragmentActivity()
    }

    override fun getCurrentActivity(): Activity? {
        return com.didi.sdk.business.api.AppHolder.getInstance().getCurrentActivity()
    }

    override fun getUpgradeInfo(): UpdateInfo? {
        return null
    }

    override fun getNotifyTitle(): String {
        val context = getContext()
        // The title resource is used as a format pattern with the app name as its one argument.
        return String.format(
            context.resources.getString(R.string.hh_upgrade_notify_title),
            com.didi.sdk.business.api.AppInfo.getInstance().getAppName()
        )
    }

    override fun getNotifyText(): String {
        val context = getContext()
        return context.resources.getString(R.string.hh_upgrade_notify_text)
    }

    override fun getNotifyTicker(): String {
        val context = getContext()
        return context.resources.getString(R.string.hh_upgrade_notify_ticker)
    }
}
