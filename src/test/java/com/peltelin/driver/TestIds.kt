package com.peltelin.driver

import android.content.Context
import spi.ServiceProvider
import xm.IdProvider

/** Two registrations of one service for the service-lookup test (META-INF/services/xm.IdProvider). */
open class PlainId : IdProvider {
    override fun getDeviceId(context: Context?): String = "plain"
}

@ServiceProvider(value = IdProvider::class, alias = "nimble_custom")
class CustomId : PlainId()
