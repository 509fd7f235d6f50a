/*
 * Serves WebView resource requests locally before they reach the network. A GET request whose URL
 * the HybridContext reports as cacheable is first looked up, then offered to the registered
 * interceptors. Any response found is returned and recorded as a hit on FusionRuntimeInfo. Misses
 * are recorded and passed to the parent client, and any Throwable is printed and also falls back
 * to the parent.
 */
package app.intercept

import android.content.Context
import app.client.WebViewClient
import app.context.HybridContext
import app.hybrid2.IWebResourceResponse
import app.hybrid2.WebResourceRequest
import cc.FusionLog as Logger
import app.webview.WebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo

class ResourceCacheItem(private val context: HybridContext, private val  fusionRuntimeInfo: FusionRuntimeInfo): WebViewClient() {


    companion object
    {
        private var EXCEPTION_COUNT = 0
    }

    private  val  TAG = "ResourceCacheItem"

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): IWebResourceResponse? {
        Logger.logWithTag(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try
        {
            val url = request?.url?.toString()
            val method = request?.method?.uppercase()
            // The method is upper-cased first, so "get" also matches. Non-GET or non-cacheable
            // requests skip the lookup but are still counted as misses below.
            if ("GET" == method && context.isCacheable(view, url))
            {
                val headers = request?.getRequestHeaders()
                if (url != null)
                {
                    var cached = loadCachedResponse(url, headers, view?.activity)
                    if (cached == null)
                    {
                        context.interceptors?.run {
                            if (isNotEmpty())
                            {
                               // Every interceptor is called even after one answers, so if several
                               // return a response, the last non-null one wins.
                               this.forEach({
                                   it.intercept(view, request)?.apply {
                                       cached = this
                                   }
                               })
                            }

                        }

                    }
                    if (cached != null)
                    {
                        //命中
                        fusionRuntimeInfo.recordCacheHit(url)
                    }
                    else
                    {
                        fusionRuntimeInfo.recordCacheMiss(url)
                        // Returning here keeps the miss from being recorded a second time by the
                        // block further down.
                        return super.shouldInterceptRequest(view, request)
                    }
                    cached?.apply {
                        return this
                    }
                }

            }
            // This is reached for requests that were not cacheable GETs, so those count as misses
            // too.
            url?.apply {
                fusionRuntimeInfo.recordCacheMiss(this)
            }

        }
        catch (e: Throwable)
        {
            // A failure from the lookup, an interceptor or the runtime recorder ends up in the
            // parent client's default handling.
            e.printStackTrace()
        }

        return super.shouldInterceptRequest(view, request)
    }

    private fun loadCachedResponse(url: String?, headers: Map<String, String>?, activity: Context?): IWebResourceResponse? {

        return null
    }
}
