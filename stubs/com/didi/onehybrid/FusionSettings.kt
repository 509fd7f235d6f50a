// Stand-in for the hybrid container's engine-wide settings: nothing is configured, so URLs stay as they are, no
// request is intercepted, and only the offline bundles on disk count as offline.
package com.didi.onehybrid

import android.content.Context
import app.intercept.ResourceInterceptor
import com.didi.onehybrid.jsbridge.InvokeMessage
import com.didichuxing.pkg.download.OfflinePkgMgr
import log.HybridLog
import sa.HybridView

class FusionSettings {
    class BusinessSetting {
        fun fuseUrl(url: String): String = url
        fun shouldIntercept(context: Context, url: String): Boolean = false
        fun userAgent(): String = System.getProperty("http.agent") ?: ""
        fun extraHeaders(): MutableMap<String, String> = mutableMapOf()
    }

    class OfflineSetting {
        var appName = ""
        var versionCode = 0
        var versionName = ""
        var offlineInterceptor: ResourceInterceptor? = null

        fun isOfflineUrl(url: String): Boolean = OfflinePkgMgr.getInstance().getPkgOffline(url)?.use { true } ?: false
        fun sdkVersion(): String = "1"
        fun offlineInterceptor(): ResourceInterceptor? = offlineInterceptor
        fun appName() = appName
        fun versionCode() = versionCode
        fun versionName() = versionName
    }

    class ResourceSetting {
        var interceptor: ResourceInterceptor? = null
        fun mimeTypes(): Set<String> = emptySet()
        fun extraMimeTypes(): Set<String> = emptySet()
        fun shouldOverrideUrlLoading(view: HybridView?, url: String?): Boolean = false
        fun interceptor(): ResourceInterceptor? = interceptor
        fun isEnabled(): Boolean = true
    }

    private val business = BusinessSetting()
    private val offline = OfflineSetting()
    private val resource = ResourceSetting()
    private val invoker = object : BridgeInvokeObserver {
        override fun onInvoke(message: InvokeMessage) = HybridLog.i("Bridge", "invoke ${message.module}.${message.function}")
        override fun onCallback(message: InvokeMessage) = HybridLog.i("Bridge", "callback ${message.module}.${message.function}")
    }

    fun businessSetting() = business
    fun offlineSetting() = offline
    fun resourceSetting() = resource
    fun bridgeInvoker(): BridgeInvokeObserver = invoker
}
