/*
 * Logging helpers tag messages with "WeakNet"; nowMillis uses uptime, which excludes deep sleep.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import teemolog.TeemoLogger

internal const val tag = "WeakNet"

private fun log(content: String) {
    TeemoLogger.log(tag, content)
}

private fun logError(content: String, t: Throwable? = null) {
    TeemoLogger.logError(tag, content, t)
}

private fun nowMillis(): Long = SystemClock.uptimeMillis()
