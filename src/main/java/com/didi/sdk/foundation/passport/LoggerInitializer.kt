/*
 * Wraps AppLogger.getInstance() in a parameterless function object, and each invoke repeats the
 * lookup.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppLogger

object LoggerInitializer : () -> AppLogger {

    override fun invoke(): AppLogger {
        return AppLogger.getInstance()
    }
}
