/*
 * Turns a NetParam into an OkHttp request and runs it asynchronously on one shared client. That
 * client is built lazily from the registered interceptors, HttpDnsManager lookups and a trace
 * event listener. sendRequest builds the URL, query, privacy params and form body, logs a masked
 * copy and enqueues the call. OkHttp's callback then reports a failure or parses the body into the
 * type read from the callback's generic signature. Both outcomes reach the callback through post,
 * on the main looper or inline as the param's thread type says, and the strategy set by init is
 * read on each build and log.
 */
package com.didi.sdk.foundation.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import c60.RequestTrace
import c60.TraceEventListener
import c60.TraceTreeUtil
import com.didi.sdk.business.api.NetHostProvider
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.core.initconfig.INetInitCallBack
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didiglobal.lolly.HttpDnsManager
import com.google.gson.Gson
import java.io.IOException
import network.HttpConfig
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a NetParam through OkHttp (hosts resolved through HttpDnsManager), with the common headers
 * of HttpConfig, and hands the reply, parsed by Gson into the callback's type, to
 * the callback on the thread the param names. Each request carries a c60.RequestTrace of its timeline. Failures, non-2xx statuses and unparsable bodies go to
 * onReceiveError with errno -1 or the HTTP status.
 */
class NetRequestManager private constructor() {

    @Volatile
    private var initCallBack: INetInitCallBack? = null

    @Volatile
    private var privacyParamStrategy: INetPrivacyParamStrategy? = null

    /**
     * Guarded by the synchronized addInterceptor and client(); OkHttp runs the interceptors in the
     * order they were added.
     */
    private val interceptors = mutableListOf<Interceptor>()

    @Volatile
    private var client: OkHttpClient? = null

    private val gson = Gson()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(callBack: INetInitCallBack?, strategy: INetPrivacyParamStrategy?) {
        initCallBack = callBack
        privacyParamStrategy = strategy
    }

    fun getInitCallBack(): INetInitCallBack? = initCallBack

    @Synchronized
    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        // Drops the client so the next client() call rebuilds it with the new list; calls already
        // enqueued keep the old client.
        client = null
    }

    @Synchronized
    private fun client(): OkHttpClient = client ?: OkHttpClient.Builder().apply {
        dns(object : okhttp3.Dns { override fun lookup(hostname: String) = HttpDnsManager.lookup(hostname) })
        // each call's timeline and the time spent in each interceptor go to the RequestTrace its request carries
        eventListenerFactory(TraceEventListener.FACTORY)
        interceptors.forEach { i ->
            addInterceptor(Interceptor { chain ->
                val trace = RequestTrace.fromChain(chain)
                // The finally keeps enter and leave paired even when the wrapped interceptor
                // throws.
                TraceTreeUtil.enter(i, trace)
                try { i.intercept(chain) } finally { TraceTreeUtil.leave(i, trace) }
            })
        }
    }.build().also { client = it }

    /** The requests sent whose callback has not yet been handed on. */
    fun inFlightCount(): Int = client?.dispatcher?.runningCallsCount() ?: 0

    fun <T> send(param: NetParam, callback: NetRequestCallback<T>?): Any? = sendRequest(param, callback)

    fun <T> request(param: NetParam, callback: NetRequestCallback<T>?): Any? = sendRequest(param, callback)

    /** Returns the OkHttp call, or null when the param gives no usable URL (the callback gets an error). */
    fun <T> sendRequest(param: NetParam, callback: NetRequestCallback<T>?): Any? {
        val request = try {
            buildRequest(param)
        } catch (e: IllegalArgumentException) {
            deliverError(param, null, callback, -1, e.message)
            return null
        }
        val url = request.url.toString()
        val logged = loggable(request)
        Log.d(TAG, "${param.requestType} $logged")
        val call = client().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliverError(param, url, callback, -1, e.message, logged)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response and its body once handling returns or throws.
                response.use { handleResponse(param, url, it, callback, logged) }
            }
        })
        return call
    }

    private fun buildRequest(param: NetParam): Request {
        // A null or empty baseUrl falls back to the provider's host.
        val base = param.baseUrl?.takeIf { it.isNotEmpty() } ?: NetHostProvider.getInstance().getHost()
        val path = param.path.orEmpty()
        val full = if (path.isEmpty()) base else base.trimEnd('/') + "/" + path.trimStart('/')
        val isPost = param.requestType == NetRequestType.POST
        val urlBuilder = full.toHttpUrl().newBuilder()
        val query = LinkedHashMap<String, Any?>(param.queryParams)
        // For GET, params join the query and overwrite queryParams of the same name; for POST they
        // go to the form body instead.
        if (!isPost) query.putAll(param.params)
        val builder = Request.Builder()
        HttpConfig.initBuilder(HttpRpcRequest.Builder(builder))
        // Matched against full, the URL before query params are added; the strategy's query values
        // then overwrite same-named ones from the param.
        privacyParamStrategy?.takeIf { it.isUrlMatched(full) }?.let { strategy ->
            query.putAll(strategy.getQueryParams(full))
            strategy.getHeaderParams(full).forEach { (k, v) -> if (v != null) builder.header(k, v.toString()) }
        }
        query.forEach { (k, v) -> if (v != null) urlBuilder.addQueryParameter(k, v.toString()) }
        val url: HttpUrl = urlBuilder.build()
        // Each request is tagged with its own fresh RequestTrace, keyed by that class.
        builder.url(url).tag(RequestTrace::class.java, RequestTrace())
        if (isPost) {
            val form = FormBody.Builder()
            (param.params + param.bodyParams).forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
            builder.post(form.build())
        }
        return builder.build()
    }

    /**
     * The request as the log shows it: on a URL that the privacy strategy's log rules match, the privacy params and
     * headers that it fills show as "***" unless its log rules allow them.
     */
    private fun loggable(request: Request): String {
        val strategy = privacyParamStrategy
        val plain = request.url.newBuilder().query(null).build().toString()
        if (strategy == null || !strategy.isUrlMatchedByKey(plain)) return request.url.toString()
        val url = request.url.newBuilder()
        // Only strategy keys present in the query count; each one that is not allowed shows as
        // MASK in the logged copy.
        strategy.getQueryParams(plain).keys.filter { request.url.queryParameter(it) != null }.forEach { key ->
            if (!strategy.isParamKeyAllowed(key, plain)) url.setQueryParameter(key, MASK)
        }
        // Headers are listed as comma-joined key=value pairs, and only for strategy header names
        // that the request carries.
        val headers = strategy.getHeaderParams(plain).keys.filter { request.header(it) != null }.joinToString { key ->
            key + "=" + if (strategy.isHeaderKeyAllowed(key, plain)) request.header(key) else MASK
        }
        return url.build().toString() + if (headers.isEmpty()) "" else " headers {$headers}"
    }

    private fun <T> handleResponse(param: NetParam, url: String, response: Response, callback: NetRequestCallback<T>?, logged: String) {
        // Any status outside 200..299 becomes an error with the HTTP code and reason; the body is
        // not read.
        if (!response.isSuccessful) {
            deliverError(param, url, callback, response.code, response.message, logged)
            return
        }
        // With no callback, or no type argument that can be resolved, the body is still parsed as
        // BaseNetResponse.
        val type = callback?.let { responseType(it.javaClass) } ?: BaseNetResponse::class.java
        val result: Any? = try {
            when (type) {
                ByteArray::class.java -> response.body?.bytes()
                String::class.java -> response.body?.string()
                else -> gson.fromJson<Any>(response.body?.charStream(), type)
            }
        } catch (e: Exception) {
            // Read or parse errors, such as malformed JSON, become errno -1 with the exception's
            // message.
            deliverError(param, url, callback, -1, e.message, logged)
            return
        }
        @Suppress("UNCHECKED_CAST")
        post(param) { callback?.onReceiveResponse(url, result as T?) }
    }

    /**
     * logged defaults to url, which is null for requests that were never built.
     */
    private fun <T> deliverError(param: NetParam, url: String?, callback: NetRequestCallback<T>?, errno: Int, msg: String?, logged: String? = url) {
        Log.w(TAG, "request $logged failed: $errno $msg")
        val error = BaseNetResponse().apply { this.errno = errno; errmsg = msg }
        post(param) { callback?.onReceiveError(url, error) }
    }

    private fun post(param: NetParam, action: () -> Unit) {
        // Other thread types run the action inline: on an OkHttp thread, or on the sender's thread
        // for build errors.
        if (param.threadType == ThreadType.MAIN) mainHandler.post(action) else action()
    }

    companion object {
        private const val TAG = "NetRequestManager"
        private const val MASK = "***"
        private val INSTANCE = NetRequestManager()

        @JvmStatic
        fun getInstance(): NetRequestManager = INSTANCE

        /** A URL without a scheme is taken as https; one with a scheme stays as it is. */
        @JvmStatic
        fun resolveToHttpsUrl(url: String): String = if (url.contains("://")) url else "https://" + url.trimStart('/')

        /** The T of the NetRequestCallback<T> that the callback's class implements. */
        private fun responseType(clazz: Class<*>): Type? {
            // Walks up the superclasses, checking each class's generic interfaces and then its
            // generic superclass.
            var c: Class<*>? = clazz
            while (c != null) {
                for (t in c.genericInterfaces + listOfNotNull(c.genericSuperclass)) {
                    if (t is ParameterizedType && (t.rawType as? Class<*>)?.let { NetRequestCallback::class.java.isAssignableFrom(it) } == true) {
                        // For object : NetRequestCallback<PushConfigResponse>, this is
                        // PushConfigResponse.
                        val arg = t.actualTypeArguments[0]
                        // A type variable, as in class C<T> : NetRequestCallback<T>, is skipped,
                        // so the search goes on and may end in null.
                        if (arg is Class<*> || arg is ParameterizedType) return arg
                    }
                }
                c = c.superclass
            }
            return null
        }
    }
}
