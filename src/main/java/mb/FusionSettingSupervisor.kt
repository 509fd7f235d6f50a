/*
 * Merges the engine-wide settings from FusionEngine.getSettings() with up to four optional
 * per-instance settings objects, so callers can ask one object. Depending on the method, the
 * per-instance answer replaces the global one (offline URL check, offline interceptor, resource
 * enabled, URL-loading override), is layered on top of it (fused URL, user agent, extra headers,
 * MIME types, interceptors), or is OR-ed with it (intercept decision). The interceptor list, the
 * offline interceptor and the MIME set are built lazily on first use and reused afterwards. Bridge
 * observers and hook URL substrings are filled only during construction.
 */
package mb

import android.content.Context

import com.didi.onehybrid.BridgeInvokeObserver
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage

import cc.FusionLog as LogUtil
import app.intercept.ResourceInterceptor
import gc.ConfigCenter
import sa.HybridView

import org.json.JSONObject

class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val offlineBundleSetting: OfflineBundleSetting?,
    private val bridgeSetting: BridgeSetting?
) {
    companion object {
        /**
         * Shared by every instance and mutable: isCachedMimeType adds extra types into it, so
         * extras added by one supervisor are seen by all later ones.
         */
        val defaultMimeType = mutableSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream")
    }

    private val TAG = "FusionSettingSupervisor"

    var closeInterceptRemind = false

    /**
     * Comma-separated entries from the config centre; isHookUrl matches each one as a substring
     * anywhere in the URL.
     */
    private val mHookUrlList = mutableListOf<String>()
    private val bridgeInvokes = mutableListOf<BridgeInvokeObserver>()

    private val mInterceptor = mutableListOf<ResourceInterceptor>()
    private var mOfflineInterceptor: ResourceInterceptor? = null

    /**
     * An empty set means not built yet; isCachedMimeType fills it on first call.
     */
    private var cacheMimeType = setOf<String>()

    private var mOfflineOpen: Boolean = false

    /**
     * The global invoker is added before bridgeSetting, so dispatchInvoke and dispatchCallback
     * notify it first.
     */
    init {
        bridgeInvokes.add(
            FusionEngine.getSettings().bridgeInvoker()
        )
        bridgeSetting?.let {
            bridgeInvokes.add(it)
        }
        val whiteHookUrlListStr =
            ConfigCenter.getString("fusion_url_protocol_hook", "whitelist_android", "")
        // For example "a.com,b.com" yields two entries; an empty config value adds none.
        if (whiteHookUrlListStr.isNotEmpty()) {
            mHookUrlList.addAll(whiteHookUrlListStr.split(",").toList())
        }
    }

    /**
     * The business setting fuses the URL the global setting already fused; if it is absent or
     * returns null, the global result is used.
     */
    fun urlFuse(url: String): String {
        return FusionEngine.getSettings().businessSetting().fuseUrl(url).let {
            fusionBusinessSetting?.fuseUrl(it)
                ?: it
        }
    }

    fun isOfflineUrl(url: String): Boolean {
        // A per-instance answer wins even when false; the global check runs only when
        // offlineBundleSetting is absent or returns null.
        return offlineBundleSetting?.isOfflineUrl(url)
            ?: FusionEngine.getSettings().offlineSetting().isOfflineUrl(
                url)
    }

    fun getHybridSdkVersion(): String {
        return FusionEngine.getSettings().offlineSetting().sdkVersion()
    }

    fun getOfflineInterceptor(): ResourceInterceptor? {
        // Kept after the first non-null result; if both sources give null, lookup is retried on
        // every call.
        if (null == mOfflineInterceptor) {
            mOfflineInterceptor = offlineBundleSetting?.offlineInterceptor()
                ?: FusionEngine.getSettings().offlineSetting().offlineInterceptor()
        }

        LogUtil.logWithTag(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    fun isHookUrl(url: String?): Boolean {

        for (url_prefx in mHookUrlList) {
            // A null URL never matches, so it yields false.
            url?.let {
                if (it.contains(url_prefx)) {
                    return true
                }
            }
        }

        return false
    }

    fun setOfflineOpenState(open: Boolean) {
        mOfflineOpen = open
    }

    fun isCachedMimeType(mimeType: String): Boolean {
        // Built once as the default set, extended with global and per-instance extra types, united
        // with global and per-instance mimeTypes(). For example "text/css" is accepted from the
        // defaults, and a type given only by resourceSetting.mimeTypes() is accepted too.
        if (cacheMimeType.isEmpty()) {
            val mimeTypeList = mutableSetOf<String>()
            mimeTypeList.addAll(
                FusionEngine.getSettings().resourceSetting()
                    .mimeTypes())
            resourceSetting?.mimeTypes()?.let {
                mimeTypeList.addAll(it)
            }

            // The shared default set is extended with the extra types as well
            defaultMimeType.addAll(
                FusionEngine.getSettings().resourceSetting().extraMimeTypes())
            resourceSetting?.extraMimeTypes()?.let {
                defaultMimeType.addAll(it)
            }

            cacheMimeType = defaultMimeType union mimeTypeList
        }
        return cacheMimeType.contains(mimeType)
    }

    fun shouldIntercept(context: Context, url: String): Boolean {
        // Both settings are always called before the OR, so the per-instance check runs even when
        // the global one already returned true.
        val resourceSupervisorInterceptResult =
            FusionEngine.getSettings().businessSetting()
                .shouldIntercept(context, url)
        val resourceBusinessInterceptResult =
            fusionBusinessSetting?.shouldIntercept(context, url) ?: false

        return resourceSupervisorInterceptResult || resourceBusinessInterceptResult
    }

    fun getAppName(): String {
        return FusionEngine.getSettings().offlineSetting().appName()
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    fun getCacheMimeType(): Set<String> {
        // Fills the cache if needed; the argument only serves as a probe
        isCachedMimeType("mimeType: String")
        return cacheMimeType
    }

    fun isOfflineOpenState(): Boolean {
        return mOfflineOpen
    }

    fun shouldInterceptView(view: HybridView?, url: String?): Boolean {
        // The global override is always computed, even when a non-null per-instance answer
        // replaces it.
        val shouldOverrideUrlLoading =
            FusionEngine.getSettings().resourceSetting()
                .shouldOverrideUrlLoading(
                    view,
                    url)
        return resourceSetting?.shouldOverrideUrlLoading(view, url) ?: shouldOverrideUrlLoading
    }

    fun getUserAgent(): String {
        // The extra agent is appended after a space, e.g. "UA/1" and "App/2" give "UA/1 App/2".
        return FusionEngine.getSettings().businessSetting()
            .userAgent().let {
                val userAgentNew = fusionBusinessSetting?.userAgent()
                userAgentNew?.let { extra -> "$it $extra" } ?: it
            }
    }

    fun getInterceptors(): List<ResourceInterceptor> {
        // Filled only while empty: global interceptor first, then the per-instance one, skipping
        // duplicates. The live list itself is returned.
        if (mInterceptor.isEmpty()) {
            FusionEngine.getSettings().resourceSetting().interceptor().let {
                if (null != it && !mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }
            resourceSetting?.interceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }
        }
        return mInterceptor
    }

    fun dispatchInvoke(invokeMessage: InvokeMessage) {
        // Each observer gets every message, in registration order.
        bridgeInvokes.forEach {
            it.onInvoke(invokeMessage)
        }
    }

    fun dispatchCallback(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.onCallback(invokeMessage)
        }
    }

    fun getVersionCode(): Int {
        return FusionEngine.getSettings().offlineSetting().versionCode()
    }

    fun getVersionName(): String {
        return FusionEngine.getSettings().offlineSetting().versionName()
    }

    fun isResourceEnabled(): Boolean {
        return resourceSetting?.isEnabled() ?: FusionEngine.getSettings()
            .resourceSetting().isEnabled()
    }

    fun getExtraHeaders(): MutableMap<String, String> {
        // Per-instance headers are put into the map the global setting returns, overriding values
        // with the same key, and that same map is returned.
        return FusionEngine.getSettings().businessSetting().extraHeaders().let {
            fusionBusinessSetting?.extraHeaders()
                ?.let { extraHeaders ->
                    it.putAll(extraHeaders)
                }
            it
        }
    }
}
