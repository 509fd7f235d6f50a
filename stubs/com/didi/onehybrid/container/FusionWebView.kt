// Stand-in for the hybrid container's web view, over Android's WebView: each resource request goes to the page's
// client (app.client.WebViewClient) first, then down the resource interceptor chain; what they answer is served.
package com.didi.onehybrid.container

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import va.ResourceMetrics

open class FusionWebView(context: Context) : WebView(context) {

    var hybridClient: app.client.WebViewClient? = null
    /** The page's resource loader: the app hands in its interceptor chain here. */
    var resourceLoader: ((app.network.Request) -> app.network.Response?)? = null
    var pageListener: ((url: String?, errorCode: Int, description: String?) -> Unit)? = null

    init {
        super.setWebViewClient(object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
                interceptRequest(request.url, request.method, request.requestHeaders ?: emptyMap(), request.isForMainFrame)

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                pageListener?.invoke(failingUrl, errorCode, description)
            }
        })
    }

    val activity: Activity?
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

    /** Serves one resource: the page's client first, then the interceptor chain; null lets the web view load it. */
    fun interceptRequest(url: Uri, method: String?, headers: Map<String, String>, mainFrame: Boolean): WebResourceResponse? {
        val request = Request(url, method, headers, mainFrame)
        hybridClient?.shouldInterceptRequest(this, request)?.let {
            return WebResourceResponse(it.getMimeType(), it.getEncoding(), it.getData())
        }
        val loader = resourceLoader
        if (loader == null || !"GET".equals(method, true)) return null
        val resp = loader(app.network.Request(url, headers)) ?: return null
        return WebResourceResponse(resp.mimeType, resp.encoding, resp.body).apply {
            if (resp.statusCode in 100..599 && !resp.reasonPhrase.isNullOrEmpty()) {
                setStatusCodeAndReasonPhrase(resp.statusCode, resp.reasonPhrase)
            }
            resp.responseHeaders?.let { responseHeaders = it }
        }
    }

    /** Releases the view once its page is closed. */
    fun release() {
        hybridClient = null
        resourceLoader = null
        destroy()
    }

    private class Request(
        private val u: Uri, private val m: String?,
        private val h: Map<String, String>, private val mainFrame: Boolean
    ) : app.hybrid2.WebResourceRequest {
        private val metrics = ResourceMetrics()
        override fun getMethod() = m
        override fun getUrl() = u
        override fun getEncoding(): String? = null
        override fun getTag(): Any? = null
        override fun getResponseHeaders(): Map<String, String>? = null
        override fun isForMainFrame() = mainFrame
        override fun getRequestHeaders() = h
        override fun getMetrics() = metrics
        override fun isRedirect() = false
        override fun isUserGesture() = false
    }
}
