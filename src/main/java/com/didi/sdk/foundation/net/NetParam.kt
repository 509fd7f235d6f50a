package com.didi.sdk.foundation.net

import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * One request: a base URL (the backend host when none is given) and a path under it, the method,
 * the thread its callback runs on, and its params. addParam goes in the body of a POST and the
 * query of a GET; query and body params always go where their names say.
 */
class NetParam private constructor(builder: Builder) {
    val baseUrl: String? = builder.baseUrl
    val path: String? = builder.path
    val requestType: NetRequestType = builder.requestType
    val threadType: ThreadType = builder.threadType
    val params: Map<String, Any?> = LinkedHashMap(builder.params)
    val queryParams: Map<String, Any?> = LinkedHashMap(builder.queryParams)
    val bodyParams: Map<String, Any?> = LinkedHashMap(builder.bodyParams)

    class Builder {
        internal var baseUrl: String? = null
        internal var path: String? = null
        internal var requestType = NetRequestType.POST
        internal var threadType = ThreadType.MAIN
        internal val params = LinkedHashMap<String, Any?>()
        internal val queryParams = LinkedHashMap<String, Any?>()
        internal val bodyParams = LinkedHashMap<String, Any?>()

        fun url(url: String?) = apply { baseUrl = url }
        fun setUrl(url: String?) = url(url)
        fun baseUrl(url: String?) = url(url)
        fun host(host: String?) = url(host)

        fun path(path: String?) = apply { this.path = path }
        fun api(api: String?) = path(api)
        fun lastPath(lastPath: String?) = path(lastPath)
        fun setOperation(operation: String?) = path(operation)

        fun requestType(type: NetRequestType) = apply { requestType = type }
        fun setRequestType(type: NetRequestType) = requestType(type)

        fun threadType(type: ThreadType) = apply { threadType = type }
        fun setThreadType(type: ThreadType) = threadType(type)

        fun addParam(key: String, value: Any?) = apply { params[key] = value }
        fun params(map: Map<String, Any?>) = apply { params.putAll(map) }
        fun addQueryParameter(key: String, value: Any?) = apply { queryParams[key] = value }
        fun addBodyParameters(pairs: List<Pair<String, Any?>>) = apply { bodyParams.putAll(pairs) }

        fun build() = NetParam(this)
    }
}
