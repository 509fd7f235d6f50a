/*
 * Turns an ApiCallbackInfo into a NetParam and posts it through BizServerConfigBiz, sending
 * nothing when the callback URL is null or empty. Before the request is built, city id and
 * coordinate entries already present in the callback params are overwritten with current values
 * from LocationService.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider.ApiCallbackInfo
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

/** 下沉一些通用的处理方案 */
object CommonApiCallbackConfig {
    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"

    @JvmStatic
    fun handleCallback(info: ApiCallbackInfo?) {
        buildNetParam(info)?.let { BizServerConfigBiz.post(it) }
    }

    private fun buildNetParam(info: ApiCallbackInfo?): NetParam? {
        if (TextUtil.isEmpty(info?.callbackUrl)) {
            return null
        }

        val builder = NetParam.Builder().apply { url(info?.callbackUrl) }

        // The callback map itself is modified, so the caller's info object also ends up holding
        // the location values.
        info?.callbackParam?.let {
            //有这几个字段我来赋值
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = LocationService.getInstance().cityId
            }
            // Latitude and longitude are filled only as a pair; if just one key is present,
            // neither is replaced.
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = LocationService.getInstance().lat
                it[EXTRA_PARAM_LNG] = LocationService.getInstance().lng
            }
            builder.params(it)
        }
            return builder.build()
        }
    }
