package com.didi.sdk.foundation.push

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.widget.Toast
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi
import com.didi.unifylogin.api.OneLoginFacade
import com.peltelin.driver.HomeActivity
import com.peltelin.driver.app.HHDriverApplication
import java.util.Locale

/** What the push module takes from the app: login, city, logging and the app's state. */
object SpiDepsApi {
    private fun app() = HHDriverApplication.getInstance()

    fun isLogin() = LoginApi.getInstance().isLogin

    fun addLoginStateListener(l: LoginApi.LoginStateListener) = LoginApi.getInstance().addLoginStateListener(l)

    fun removeLoginStateListener(l: LoginApi.LoginStateListener) = LoginApi.getInstance().removeLoginStateListener(l)

    /** The numeric city id, or -1 when the city is not known. */
    fun getCityId(): Int = LocationService.getInstance().cityId?.toIntOrNull() ?: -1

    fun getCountryCode(): String = Locale.getDefault().country

    fun isDebug() = (app().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The 8 id bytes that the channel wrote, as sent. */
    fun toMsgIdBytes(bytes: ByteArray) = bytes

    fun isAppForeground(): Boolean {
        val am = app().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    fun isMainProcess(): Boolean {
        val am = app().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == app().packageName
    }

    /**
     * The push ticket expired: the driver is logged out of the login SDK (whose logout listener logs the app out),
     * is shown the bundle's text and gets the login page.
     */
    fun sendLogoutBundle(bundle: Bundle) {
        logInfo("PushLogout", "logout: ${bundle.getString("login_out_text")}, scene ${bundle.getInt("logout_scene")}")
        Handler(Looper.getMainLooper()).post {
            OneLoginFacade.getAction().logout(app())
            Toast.makeText(app(), bundle.getString("login_out_text"), Toast.LENGTH_LONG).show()
            HomeActivity.startLogin(app())
        }
    }

    fun log(tag: String, msg: String) = AppLogger.getInstance().info(tag, msg)

    fun logDebug(tag: String, msg: String) = AppLogger.getInstance().d(tag, msg)

    fun logTrace(tag: String, msg: String) = AppLogger.getInstance().d(tag, msg)

    fun logInfo(tag: String, msg: String) = AppLogger.getInstance().info(tag, msg)

    fun logWarn(tag: String, msg: String) = AppLogger.getInstance().log(tag, "W: $msg")

    fun logError(tag: String, msg: String) = AppLogger.getInstance().error(tag, msg)
}
