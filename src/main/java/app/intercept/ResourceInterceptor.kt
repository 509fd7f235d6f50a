/*
 * Defines pluggable resource interceptors. The view/request form defaults to returning null, so
 * implementers need only the chain form, which can read chain.request() and either answer directly
 * or pass a request on through proceed.
 */
package app.intercept

import app.hybrid2.IWebResourceResponse
import app.hybrid2.WebResourceRequest
import app.network.Request
import app.network.Response
import app.webview.WebView
import java.io.IOException

interface ResourceInterceptor {
    @Deprecated(
        message = "replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)"),
        level = DeprecationLevel.WARNING
    )
    fun intercept(view: WebView?, resourceRequest: WebResourceRequest?): IWebResourceResponse? {
        return null
    }

    @Throws(IOException::class)
    fun intercept(chain: Chain): Response?

    interface Chain {
        fun request(): Request
        @Throws(Exception::class)
        fun proceed(request: Request): Response?
    }
}
