/*
 * Adapts an optional WebResourceResponse to HybridResponse, so hybrid code can read and rewrite a
 * WebView response without touching the platform type. Getters fall back to null, or -1 for the
 * status code.
 */
package webview

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.HybridResponse
import java.io.InputStream

/**
 * Delegates every call to the wrapped [WebResourceResponse]; does nothing when it is null.
 */
class WebResponseWrapper(private val origin: WebResourceResponse?) : HybridResponse {
    /**
     * setStatusCodeAndReasonPhrase exists only from Lollipop, hence the API guard.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return origin?.data
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int = origin?.statusCode ?: -1

    /**
     * Hands back the raw platform object for callers that need it, or null.
     */
    override fun getResponse(): Any? = origin

    override fun getEncoding(): String? = origin?.encoding

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getResponseHeaders(): Map<String, String>? = origin?.responseHeaders

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? = origin?.reasonPhrase

    override fun setData(data: InputStream?) {
        // Replaces the body stream in place on the wrapped response.
        origin?.data = data
    }

    override fun setMimeType(mimeType: String?) {
        origin?.mimeType = mimeType
    }

    override fun getMimeType(): String? = origin?.mimeType

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(responseHeaders: Map<String, String>?) {
        // Assigning null here clears the header map on the wrapped response.
        origin?.responseHeaders = responseHeaders
    }

    override fun setEncoding(encoding: String?) {
        origin?.encoding = encoding
    }
}
