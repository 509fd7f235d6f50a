package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.ToastService

/**
 * What the login layer takes from the app: storage, location, logger, request environment, toasts and
 * web pages, each through the provider the app hands over at start. Unset until then.
 */
object PassportDeps {
    var storage: (() -> FeatureManager)? = null
        private set
    var location: (() -> LocationService)? = null
        private set
    var logger: (() -> AppLogger)? = null
        private set
    var requestEnv: (() -> RequestEnv)? = null
        private set
    var toast: (() -> ToastService)? = null
        private set
    var web: (() -> BusinessPageResolver)? = null
        private set

    @JvmStatic
    fun init(
        storage: () -> FeatureManager, location: () -> LocationService, logger: () -> AppLogger,
        requestEnv: () -> RequestEnv, toast: () -> ToastService, web: () -> BusinessPageResolver
    ) {
        this.storage = storage
        this.location = location
        this.logger = logger
        this.requestEnv = requestEnv
        this.toast = toast
        this.web = web
    }
}
