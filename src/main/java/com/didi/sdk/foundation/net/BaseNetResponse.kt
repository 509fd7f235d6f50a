package com.didi.sdk.foundation.net

/** The common part of every server reply: errno 0 is success, errmsg tells why not. */
open class BaseNetResponse {
    @JvmField
    var errno: Int = 0

    @JvmField
    var errmsg: String? = null
}
