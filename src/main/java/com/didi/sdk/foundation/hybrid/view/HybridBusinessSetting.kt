package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import com.didi.sdk.business.api.BusinessTracker
import mb.FusionBusinessSetting
import org.json.JSONObject
import ya.FUSION_WEB_PERFORMANCE_EVENT

/**
 * The app's setting for its H5 pages: the engine's URL, interception, user agent and headers stay as they are; each
 * page's performance report goes out as an analytics event.
 */
object HybridBusinessSetting : FusionBusinessSetting {
    override fun fuseUrl(url: String): String? = null

    override fun shouldIntercept(context: Context, url: String): Boolean = false

    override fun reportPerformance(url: String, performance: JSONObject) {
        val params = mutableMapOf<String, Any?>("url" to url)
        performance.keys().forEach { params[it] = performance.opt(it) }
        BusinessTracker.getInstance().trackEvent(FUSION_WEB_PERFORMANCE_EVENT, params)
    }

    override fun userAgent(): String? = null

    override fun extraHeaders(): Map<String, String>? = null
}
