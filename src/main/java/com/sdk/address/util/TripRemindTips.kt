package com.sdk.address.util

import android.content.Context
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi

/** The trip-reminder switch as last accepted by the server, kept per city and driver. */
object TripRemindTips {
    @JvmStatic
    fun getCityId(): String? = LocationService.getInstance().cityId

    @JvmStatic
    fun getUserId(): String? = LoginApi.getInstance().userId

    @JvmStatic
    fun saveTripRemindSwitch(cityId: String?, userId: String?, switch: Int) {
        prefs().edit().putInt(key(cityId, userId), switch).apply()
    }

    /** The saved switch, or -1 when none was saved. */
    @JvmStatic
    fun getTripRemindSwitch(cityId: String?, userId: String?): Int = prefs().getInt(key(cityId, userId), -1)

    private fun key(cityId: String?, userId: String?) = "trip_remind_${cityId}_$userId"

    private fun prefs() = AppHolder.getInstance().appContext.getSharedPreferences("trip_remind", Context.MODE_PRIVATE)
}
