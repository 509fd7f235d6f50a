/*
 * Exposes page-load data to JavaScript in a WebView, reading the shared FusionRuntimeInfo
 * (renderInfo url, hitCount, fileCacheRes, extraParams) and asking FusionSettingSupervisor whether
 * a url is offline. getOffMode and sendPerformance derive the same 0/1/2 offline code from
 * isOfflineUrl plus hitCount. sendPerformance parses the page's timing JSON and stores derived
 * durations in renderInfo. It then merges runtime timestamps and extraParams into that JSON, hands
 * it to reportPerformance and clears extraParams, so collected extras go out with the next report
 * that gets that far.
 */
package fusion.perf

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import com.google.gson.Gson
import cc.FusionLog
import mb.FusionSettingSupervisor
import org.json.JSONArray
import org.json.JSONObject

class PerformanceBridge(private val fusionRuntimeInfo: FusionRuntimeInfo, private val fusionSettingSupervisor: FusionSettingSupervisor) {

    /**
     * Log tag for every FusionLog line that sendPerformance writes.
     */
    private val TAG = "PerformanceModule"
    private val gson = Gson()

    /**
     * 1 - 命中过离线资源，离线模式
     * 0 - 非离线
     * 2 - 离线模式但是未命中离线资源
     */
    @JavascriptInterface
    fun getOffMode(): Int {
        // The supervisor decides offline per url, then hitCount splits offline pages: an offline
        // url with hitCount 3 gives 1, with hitCount 0 gives 2.
        if (fusionSettingSupervisor.isOfflineUrl(fusionRuntimeInfo.renderInfo.url)) {
            if (fusionRuntimeInfo.hitCount.get() > 0) {
                return 1
            } else return 2
        } else return 0
    }

    @JavascriptInterface
    fun getPreloadHitResult(): String {
        // Stays "[]" when the toggle is off, cache_hit is not 1, fileCacheRes is null or empty, or
        // anything throws, so the caller gets "[]" rather than an exception.
        var result = "[]"
        try {
            val toggle: IToggle = Apollo.getToggle("fusion_preloader_enable_cache_statistics")
            if (toggle.allow()) {
                //记录预加载及命中结果
                //灰度 1 -开 0 -关
                val preloadStatus = toggle.experiment.getInt("cache_hit", 0)
                if (preloadStatus == 1) {
                    if (!fusionRuntimeInfo.fileCacheRes.isNullOrEmpty()) {
                        // Only this branch replaces the default; the whole fileCacheRes is
                        // serialized with Gson.
                        result = gson.toJson(fusionRuntimeInfo.fileCacheRes)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 0 - 无预加载
     * 1 - 有预加载
     */
    @JavascriptInterface
    fun getUrlPreloadMode(): Int {
        try {
            // TextUtils.isEmpty covers both null and "", so a missing page url returns 0 before
            // fileCacheRes is looked at.
            if (TextUtils.isEmpty(fusionRuntimeInfo.renderInfo.url)) return 0
            // Needs more than one entry: a single cached entry still gives 0, two or more give 1,
            // and an exception falls through to 0.
            if (fusionRuntimeInfo.fileCacheRes.size > 1) {
                return 1
            }
        } catch (e: Exception) {
        }
        return 0
    }


    /**
     * H5容器性能统计
     *
     * @param url
     * @param result
     * @param fcp
     * @param timeOrigin
     */
    @JavascriptInterface
    fun sendPerformance(url:String, result: String, fcp: String, timeOrigin:Long) {
        FusionLog.logWithTag(TAG,"url is  $url")
        try {
            // result must be a JSON object string; if it cannot be parsed, the whole report is
            // skipped by the catch at the end.
            val performance = JSONObject(result)
            FusionLog.logWithTag(TAG, performance.toString())
            val renderInfo = fusionRuntimeInfo.renderInfo
            // optLong returns 0 for a missing key, so a missing mark yields a large or negative
            // difference below instead of an error.
            val nt = performance.optLong("navigationStart")
            val rds = performance.optLong("redirectStart")
            val rde = performance.optLong("redirectEnd")
            val fs = performance.optLong("fetchStart")
            val dls = performance.optLong("domainLookupStart")
            val dle = performance.optLong("domainLookupEnd")
            val cs = performance.optLong("connectStart")
            val ce = performance.optLong("connectEnd")
            val rs = performance.optLong("requestStart")
            val rse = performance.optLong("responseStart")
            val rde2 = performance.optLong("responseEnd")
            val dl = performance.optLong("domLoading")
            val dc = performance.optLong("domComplete")
            val di = performance.optLong("domInteractive")
            val dcle = performance.optLong("domContentLoadedEventEnd")
            val les = performance.optLong("loadEventStart")
            val lee = performance.optLong("loadEventEnd")
            // Each value is the gap between two marks, e.g. navigationStart 1000,
            // domainLookupStart 1012 and domainLookupEnd 1030 give dnsStartOffset 12 and
            // dnsDuration 18.
            renderInfo.dnsStartOffset = dls - nt
            renderInfo.dnsDuration = dle - dls
            renderInfo.tcpDuration = ce - cs
            renderInfo.firstByteDuration = rse - rs
            renderInfo.responseDuration = rde2 - rse
            renderInfo.domInteractiveDuration = di - rde2
            renderInfo.domContentLoadedDuration = dcle - di
            renderInfo.loadEventDuration = les - dcle
            renderInfo.domTotalDuration = dcle - nt
            // This total starts at fetchStart and ends at loadEventStart, whereas domTotalDuration
            // starts at navigationStart.
            renderInfo.loadTotalDuration = les - fs
            val map = HashMap<String, Any>()
            map["fk_url"] = url
            //0为非离线，1为离线且命中，2为离线未命中
            val isOfflineUrl = fusionSettingSupervisor.isOfflineUrl(url)
            // Uses the url passed in from JavaScript, not renderInfo.url as getOffMode does; a
            // non-offline url keeps 0.
            var isOffline: Int = 0
            if (isOfflineUrl && fusionRuntimeInfo.hitCount.get() > 0) {
                isOffline = 1
            }
            if (isOfflineUrl && fusionRuntimeInfo.hitCount.get() <= 0) {
                isOffline = 2
            }
            map["fk_is_offline"] = isOffline
            map["fk_load_total"] = renderInfo.loadTotal
            map["fk_redirect"] = rde - rds
            map["fk_cache"] = dls - fs
            map["fk_dns"] = renderInfo.dns
            map["fk_tcp"] = renderInfo.tcp
            map["fk_first_byte"] = renderInfo.firstByte
            map["fk_response"] = renderInfo.response
            map["fk_dom_total"] = dc - dl
            map["fk_load_event"] = lee - les
            map["fk_hit_count"] = fusionRuntimeInfo.hitCount.get()
            FusionLog.logWithTag(TAG, "track args $map")
            // fcp must be a JSON array string. Only the first element's startTime is used, and -1
            // is sent when the array is empty, its first item is not an object, or startTime is
            // absent.
            val fcpArray = JSONArray(fcp)
            var fcpTime: Long = -1
            val fcpObject = fcpArray.optJSONObject(0)
            if (fcpObject != null) {
                fcpTime = fcpObject.optLong("startTime", -1)
            }
            // Each put replaces any key of the same name that the page's timing JSON already held.
            performance.put("fcp_t", fcpTime)
            performance.put("is_offline", isOffline)
            performance.put("hit_count", fusionRuntimeInfo.hitCount.get())
            performance.put("timeOrigin", timeOrigin)
            performance.put("pageOnCreateTime",fusionRuntimeInfo.renderInfo.pageOnCreateTime)
            performance.put("webviewCreateTime",fusionRuntimeInfo.renderInfo.webviewCreateTime)
            performance.put("assemblerInitTime",fusionRuntimeInfo.renderInfo.assemblerInitTime)
            performance.put("wv_init_start_t",fusionRuntimeInfo.renderInfo.wvInitStartTime)
            performance.put("wv_loadrequest_start_t",fusionRuntimeInfo.renderInfo.wvLoadRequestStartTime)
            // extraParams are written last, so they override both the page's timing keys and the
            // runtime values set above.
            for ((key, value) in fusionRuntimeInfo.extraParams) {
                performance.put(key, value)
            }
            fusionSettingSupervisor.reportPerformance(url, performance)
            // Cleared only after reportPerformance returns; if any earlier step throws, the
            // entries stay for the next call.
            fusionRuntimeInfo.extraParams.clear()
            FusionLog.logWithTag(TAG, fusionRuntimeInfo.renderInfo.toString() + " offline is " + isOffline)
        } catch (t: Throwable) {
            // Every failure, including malformed result or fcp JSON, is printed and goes no
            // further, so nothing is thrown back to the JavaScript caller.
            t.printStackTrace()
        }
    }

}
