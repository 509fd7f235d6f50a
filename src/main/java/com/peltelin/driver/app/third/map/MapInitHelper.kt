package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.AppConfigService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.business.api.MapService
import com.didi.sdk.foundation.protobuf.SourceType

/**
 * Initializes the map SDK and supplies it with the current driver info.
 */
object MapInitHelper {

    /**
     * Product id passed to the map SDK.
     */
    private const val MAP_PRODUCT_ID = 598

    /**
     * Access key passed to the map SDK.
     */
    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"

    @JvmStatic
    fun init(app: Application) {
        // The driver info provider is a lambda, so the SDK gets a fresh snapshot each time it asks
        // rather than values captured at init.
        MapService.getInstance()
            .init(
                MapConfig.Builder()
                    .application(app)
                    .sourceType(SourceType.SourceTypeHonghu)
                    .driverInfoProvider { getDriverInfo() }
                    .build()
            )
    }

    /**
     * Build a [SugDriverInfo] snapshot from the current account, city and
     * app config.
     */
    @JvmStatic
    fun getDriverInfo(): SugDriverInfo {
        // A new object per call, so account, location and config changes made after init are
        // picked up on the next request.
        val info = SugDriverInfo()
        val account = LoginApi.getInstance()
        info.token = account.token
        info.driverId = account.id
        info.driverPhoneNum = account.phone
        info.ticket = account.ticket
        info.cityName = LocationService.getInstance().getCityId()
        info.bizType = AppConfigService.getInstance().getBizType()
        info.roadDestDist = 3000
        info.accKey = MAP_ACCESS_KEY
        info.productId = MAP_PRODUCT_ID
        // Comes from app config at call time, separate from the fixed map access key above.
        info.accessKeyId = AppConfigService.getInstance().getAccessKeyId()
        info.companyId = AppConfigService.getInstance().getCompanyId()
        info.appMarketChannel = AppConfigService.getInstance().getAppMarketChannel()
        info.caseId = "1"
        info.textCursorColor = AppConfigService.getInstance().getTextCursorColor()
        return info
    }
}
