/*
 * Writes debug-level messages to android.util.Log under the given tag.
 */
package com.sdk.address.util

import android.util.Log

object LogUtils {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
