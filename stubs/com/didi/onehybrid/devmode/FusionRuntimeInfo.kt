// Stand-in for the hybrid container's runtime info of a page: which resources the cache served and which it missed.
package com.didi.onehybrid.devmode

import java.util.concurrent.atomic.AtomicInteger

class FusionRuntimeInfo {
    /** The page's load timings. dns, tcp, firstByte, response and loadTotal are the durations under short names. */
    class RenderInfo {
        var url: String = ""
        var dnsStartOffset = 0L
        var dnsDuration = 0L
        var tcpDuration = 0L
        var firstByteDuration = 0L
        var responseDuration = 0L
        var domInteractiveDuration = 0L
        var domContentLoadedDuration = 0L
        var loadEventDuration = 0L
        var domTotalDuration = 0L
        var loadTotalDuration = 0L
        var pageOnCreateTime = 0L
        var webviewCreateTime = 0L
        var assemblerInitTime = 0L
        var wvInitStartTime = 0L
        var wvLoadRequestStartTime = 0L
        val dns get() = dnsDuration
        val tcp get() = tcpDuration
        val firstByte get() = firstByteDuration
        val response get() = responseDuration
        val loadTotal get() = loadTotalDuration

        override fun toString() = "RenderInfo(url=$url, dns=$dns, tcp=$tcp, firstByte=$firstByte, response=$response, loadTotal=$loadTotal)"
    }

    val renderInfo = RenderInfo()
    val extraParams = mutableMapOf<String, Any?>()
    val hitCount = AtomicInteger()
    val fileCacheRes = mutableListOf<String>()
    val missedRes = mutableListOf<String>()

    /** A resource served from the cache. */
    fun recordCacheHit(url: String) {
        hitCount.incrementAndGet()
        fileCacheRes.add(url)
    }

    /** A resource the cache did not serve. */
    fun recordCacheMiss(url: String) {
        missedRes.add(url)
    }
}
