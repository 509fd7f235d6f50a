/*
 * Exposes a JavaScript bridge whose methods let page script ask for WeChat sharing or image
 * saving. Each request is posted through the IO scheduler to the main thread. There it stops if
 * the page URL fails the engine's URL check, parses the JSON parameters and passes them to a share
 * or image module with an optional callback. That callback builds a JavaScript call and evaluates
 * it in the WebView on the UI thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import callback.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        const val TEXT_ZOOM = 100
        /**
         * Filled with a function name and its arguments, e.g. "onDone" and {"ok":1} give
         * javascript:onDone({"ok":1});.
         */
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
    }

    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    private fun shareWeChat(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.runOnIO {
            // The URL check reads the WebView, which has to be touched on the UI thread, while
            // bridge methods are called from a background thread.
            Schedulers.onMainThread {
                if (isCanceled()) {
                    HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                    return@onMainThread
                }
                // Null parameters do nothing, and no callback runs.
                paramsJson?.run {
                    // Malformed JSON throws here; the error is only logged and the callback is
                    // never called.
                    try {
                        ShareModule(hybridContainer).shareToWechat(JSONObject(paramsJson), createJsCallback(callbackMethod))
                    } catch (ex: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${ex.localizedMessage}")
                    }
                }
            }
        }
    }

    // True when the current page URL is rejected by the engine's URL checker.
    private fun isCanceled(): Boolean {
        // Stays false when the activity, WebView or URL is null, or when URL checking is skipped.
        var canceled = false
        val activity = hybridContainer.getActivity()
        if (activity != null && hybridContainer.getWebView() != null) {
            val webView = hybridContainer.getWebView()!!
            if (webView.url != null && !HybridSpiDepsApi.skipUrlCheck()) {
                canceled = !FusionEngine.instance().urlChecker()
                    .isAllowed(hybridContainer.getActivity()!!, hybridContainer.getWebView()!!.url!!)
            }
        }
        return canceled
    }


    private fun callJsFunction(functionName: String?, args: Any?) {
        // Null args give an empty argument list, e.g. cb().
        val argsStr = args?.toString() ?: ""
        val jsCmd = String.format(CALLBACK_TO_JS, functionName, argsStr)

        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateJs(jsCmd)
        } else {
            // With no activity, the call is silently dropped.
            hybridContainer.getActivity()?.runOnUiThread {
                evaluateJs(jsCmd)
            }
        }
    }

    private fun evaluateJs(jsCmd: String) {
        // The value returned by the script is ignored.
        hybridContainer.getWebView()?.evaluateJavascript(jsCmd) { value: String? ->
        }
    }

    private fun createJsCallback(callbackMethod: String?): JsCallback? {
        var jsCallback: JsCallback? = null
        // A null method name yields a null callback for the module.
        if (callbackMethod != null) {
            jsCallback = JsCallback {
                // One value is passed as is. Several are joined with commas and not quoted, so
                // ["a","b"] becomes javascript:cb(a,b);.
                if (it != null && it.size == 1) {
                    callJsFunction(callbackMethod, it[0])
                } else {
                    callJsFunction(callbackMethod, it?.joinToString(","))
                }
            }
        }
        return jsCallback
    }

    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.runOnIO {
            Schedulers.onMainThread {
                if (isCanceled()) {
                    HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                    return@onMainThread
                }
                paramsJson?.run {
                    try {
                        ImageModule(hybridContainer).saveImage(JSONObject(paramsJson), createJsCallback(callbackMethod))
                    } catch (ex: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${ex.localizedMessage}")
                    }
                }
            }
        }
    }

    /**
     * Like the next two methods, this is another bridge name for the same WeChat share.
     */
    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }



}
