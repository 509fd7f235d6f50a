package app.context

import app.intercept.ResourceInterceptor
import app.webview.WebView

/** The hybrid page's resource context: which URLs may come from a cache, and the interceptors asked for them. */
open class HybridContext(val interceptors: List<ResourceInterceptor>?) {
    open fun isCacheable(view: WebView?, url: String?): Boolean =
        url != null && (url.startsWith("https://") || url.startsWith("http://"))
}
