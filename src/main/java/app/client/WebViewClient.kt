package app.client

import app.hybrid2.IWebResourceResponse
import app.hybrid2.WebResourceRequest
import app.webview.WebView

/** A page's client in the hybrid web view; it may answer a resource request itself. */
open class WebViewClient {
    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): IWebResourceResponse? = null
}
