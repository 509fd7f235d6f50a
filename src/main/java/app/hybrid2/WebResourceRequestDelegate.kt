/*
 * Wraps a WebResourceRequest and answers every call by forwarding it to the wrapped request,
 * returning its values unchanged, tag and metrics included.
 */
package app.hybrid2

import android.net.Uri
import va.ResourceMetrics

/**
 * Holds no state of its own, so its results change only when the wrapped request's do.
 */
class WebResourceRequestDelegate(private val delegate: WebResourceRequest) : WebResourceRequest {

    override fun getMethod(): String? {
        return delegate.getMethod()
    }

    override fun getUrl(): Uri? {
        return delegate.getUrl()
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getResponseHeaders(): Map<String, String>? {
        return delegate.getResponseHeaders()
    }

    override fun isForMainFrame(): Boolean {
        return delegate.isForMainFrame()
    }

    override fun getRequestHeaders(): Map<String, String>? {
        return delegate.getRequestHeaders()
    }

    /**
     * The metrics object is passed on as returned, so setters called on it act on whatever the
     * wrapped request handed out.
     */
    override fun getMetrics(): ResourceMetrics? {
        return delegate.getMetrics()
    }

    override fun isRedirect(): Boolean {
        return delegate.isRedirect()
    }

    override fun isUserGesture(): Boolean {
        return delegate.isUserGesture()
    }
}
