// Stand-in for the hybrid container's engine: its HTTP loader (over OkHttp) and its URL checker.
package com.didi.onehybrid

import android.app.Activity
import android.net.Uri
import http.FusionRequest
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import java.io.IOException
import java.io.InputStream

class FusionEngine private constructor() {

    class HttpResult(
        val statusCode: Int,
        val reasonPhrase: String,
        val headers: Map<String, String>,
        val encoding: String?,
        val data: ByteArray?,
        val inputStream: InputStream? = null
    )

    class HttpLoader {
        private val client = OkHttpClient()

        /** Loads the URL; null when it can't be reached. */
        fun load(request: FusionRequest): HttpResult? = try {
            client.newCall(okhttp3.Request.Builder().url(request.url).headers(request.headers.toHeaders()).build())
                .execute().use { resp ->
                    val body = resp.body
                    HttpResult(resp.code, resp.message.ifEmpty { "OK" }, resp.headers.toMap(),
                        body?.contentType()?.charset()?.name(), body?.bytes())
                }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Only http(s) pages whose host is on the allowed list may use the JS bridges; an empty list allows none. */
    class UrlChecker {
        val allowedHosts = mutableSetOf<String>()

        fun isAllowed(activity: Activity?, url: String?): Boolean {
            val uri = Uri.parse(url ?: return false)
            val host = uri.host ?: return false
            return (uri.scheme == "https" || uri.scheme == "http") &&
                allowedHosts.any { host == it || host.endsWith(".$it") }
        }
    }

    val httpLoader = HttpLoader()
    private val urlChecker = UrlChecker()

    fun urlChecker(): UrlChecker = urlChecker

    companion object {
        @JvmStatic
        val instance = FusionEngine()

        @JvmStatic
        fun instance(): FusionEngine = instance

        private val settings = FusionSettings()

        @JvmStatic
        fun getSettings(): FusionSettings = settings
    }
}
