package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Gives a request a deadline: if no reply was handled in time, the callback gets an error, and any
 * later reply is to be dropped.
 */
class TimeOutUtil(private val timeoutMs: Long = DEFAULT_TIMEOUT_MS) {
    @Volatile
    var isTimeOut = false
        private set

    @Volatile
    private var handled = false

    fun setHandled() {
        handled = true
    }

    fun <T> bindCallback(callback: NetRequestCallback<T>) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!handled) {
                callback.onReceiveError(null, BaseNetResponse().apply { errno = ERRNO_TIMEOUT; errmsg = "timeout" })
                isTimeOut = true
            }
        }, timeoutMs)
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000L
        const val ERRNO_TIMEOUT = -1
    }
}
