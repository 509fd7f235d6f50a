/*
 * HTTP method of a request; only POST gets a form body.
 */
package com.didi.sdk.foundation.net.core

enum class NetRequestType {
    GET, POST
}
