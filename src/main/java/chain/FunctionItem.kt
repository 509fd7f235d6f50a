/*
 * Builds a singly linked chain of handlers for web-view callbacks: page progress, resource
 * loading, errors, file choosers, console messages and JavaScript dialogs. Subclasses override
 * only the callbacks they need. Each default implementation passes the same arguments to the next
 * item, so a call moves down the links until an override stops it or the chain ends. Results from
 * later items come back unchanged through items that don't override. The chain must be linked with
 * setNext or setNextOrNull before callbacks arrive, and each item's single link is its only state.
 */
package chain

import android.graphics.Bitmap
import android.net.Uri
import app.hybrid2.FileChooserParams
import hybrid.JsPromptResult
import hybrid.JsResult
import hybrid.RenderProcessGoneDetail
import app.hybrid2.ValueCallback
import hybrid.WebResourceError
import app.hybrid2.WebResourceRequest
import hybrid.WebResourceResponse
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import webview.WebView

// Each callback is passed on to the next item in the chain; without one, a default is returned.
abstract class FunctionItem {
    private val TAG = "FunctionItem"
    /**
     * The one outgoing link. Null marks the tail, where forwarding stops and the fallback value is
     * returned.
     */
    private var nextItem: FunctionItem? = null

    /**
     * Read-only access to the link, so an override can do its own work and still call later items
     * itself.
     */
    val next get() = nextItem

    /**
     * Replaces any existing link. On a middle item this detaches everything that followed unless
     * the new item is linked onward.
     */
    fun setNext(next: FunctionItem) {
        nextItem = next
    }

    /**
     * Same as setNext but also accepts null, which makes this item the tail.
     */
    fun setNextOrNull(next: FunctionItem?) {
        nextItem = next
    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        nextItem?.onPageStarted(view, url, favicon)
    }

    open fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        nextItem?.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * A null result means no item down the chain supplied a response for this URL.
     */
    open fun shouldInterceptUrl(view: WebView?, url: String?): WebResourceResponse? {
        return nextItem?.shouldInterceptUrl(view, url)
    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, url: String?) {
        nextItem?.onReceivedError(view, errorCode, description, url)
    }

    open fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        return nextItem?.onShowFileChooser(view, filePathCallback, fileChooserParams) ?: false
    }

    open fun shouldOverrideRequest(view: WebView?, request: WebResourceRequest): Boolean {
        return nextItem?.shouldOverrideRequest(view, request) ?: false
    }

    /**
     * Unlike every other boolean callback here, the fallback is true. Past the tail a prompt
     * reports true, while onJsAlert and onJsConfirm report false.
     */
    open fun onJsPrompt(view: WebView?, host: String?, message: String?, defaultValue: String?, jsPromptResult: JsPromptResult): Boolean {
        return nextItem?.onJsPrompt(view, host, message, defaultValue, jsPromptResult) ?: true
    }

    open fun openFileChooser(filePathCallback: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
        nextItem?.openFileChooser(filePathCallback, acceptType, capture)
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return nextItem?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return nextItem?.shouldInterceptRequest(view, request)
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        nextItem?.onPageFinished(view, url)
    }

    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        return nextItem?.onRenderProcessGone(view, detail) ?: false
    }

    open fun onLoadResource(view: WebView?, url: String?) {
        nextItem?.onLoadResource(view, url)
    }

    open fun onReceivedRequestError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        nextItem?.onReceivedRequestError(view, request, error)
    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return nextItem?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun onJsConfirm(view: WebView?, host: String?, message: String?, jsResult: JsResult): Boolean {
        return nextItem?.onJsConfirm(view, host, message, jsResult) ?: false
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
        nextItem?.onReceivedTitle(view, title)
    }

    open fun onJsAlert(view: WebView?, host: String?, message: String?, jsResult: JsResult): Boolean {
        return nextItem?.onJsAlert(view, host, message, jsResult) ?: false
    }

    open fun onProgressChanged(view: WebView?, progress: Int) {
        nextItem?.onProgressChanged(view, progress)
    }

}
