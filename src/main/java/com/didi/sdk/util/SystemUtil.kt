package com.didi.sdk.util

object SystemUtil {
    /** Apps can't read the IMEI since Android 10: always empty. */
    @JvmStatic
    fun getIMEI(): String = ""
}
