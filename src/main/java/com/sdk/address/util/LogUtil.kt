/*
 * Debug logging that forwards tag and message to LogUtils.d.
 */
package com.sdk.address.util

object LogUtil {
    @JvmStatic
    fun debug(tag: String, msg: String) = LogUtils.d(tag, msg)
}
