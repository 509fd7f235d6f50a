package wg

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import i50.UpdateInfo

/** What the app tells the upgrade module: who and where the driver is, and the notification texts. */
interface UpgradeConfig {
    fun getApiHost(): String
    fun getContext(): Context
    fun getVersionCode(): Int
    fun getChannel(): String?
    fun getBusinessId(): Int
    fun getUserId(): String?
    fun getTicket(): String?
    fun getPhone(): String?
    fun getCityId(): String?
    fun getLatitude(): Double
    fun getLongitude(): Double
    fun getLanguage(): String?
    fun isDebuggable(): Boolean
    fun getFragmentActivity(): FragmentActivity?
    fun getCurrentActivity(): Activity?
    fun getUpgradeInfo(): UpdateInfo?
    fun getNotifyTitle(): String
    fun getNotifyText(): String
    fun getNotifyTicker(): String
}
