/*
 * Configures AppLogger with the application context, debug flag, upload URL, current phone, user
 * id and a crash-message builder.
 */
package com.peltelin.driver.app.third.log

import android.app.Application

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LoginApi
import com.peltelin.driver.util.CrashUtils

object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Phone and user id are read once here, with null turned into an empty string. Only their
        // values at this moment are passed, and the crash provider keeps a reference to app.
        AppLogger.getInstance()
            .init(
                LogConfig.Builder()
                    .context(app)
                    .debug(AppInfo.getInstance().isDebuggable)
                    .uploadUrl("https://logs.example/")
                    .phone(LoginApi.getInstance().getPhone() ?: "")
                    .userId(LoginApi.getInstance().getUserId() ?: "")
                    .crashMessageProvider { throwable ->
                        CrashUtils.createCrashMessage(app, throwable)
                    }
                    .build()
            )
    }
}
