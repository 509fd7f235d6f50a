/*
 * Java-callable helpers that hand dp-to-pixel conversion to DisplayUtil and write debug logs
 * through android.util.Log.
 */
package com.sdk.address.util

import android.content.Context
import android.util.Log
import uikit.DisplayUtil

object AddressUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = DisplayUtil.dip2px(context, dp)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
