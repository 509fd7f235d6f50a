package com.didi.sdk.foundation.net

/**
 * Result of a request. id is the request's URL; the reply is parsed into T (a BaseNetResponse
 * type, String or ByteArray). onReceiveError gets transport, HTTP status and parse failures.
 */
interface NetRequestCallback<T> {
    fun onReceiveResponse(id: String?, response: T?)

    fun onReceiveError(id: String?, response: BaseNetResponse?)
}
