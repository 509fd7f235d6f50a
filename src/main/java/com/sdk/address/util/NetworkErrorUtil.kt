package com.sdk.address.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkErrorUtil {
    /** True when the request did not reach the server or got no answer. */
    @JvmStatic
    fun isNetworkError(e: IOException?): Boolean =
        e is ConnectException || e is SocketTimeoutException || e is UnknownHostException
}
