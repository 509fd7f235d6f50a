// Stand-in for the hybrid container's runtime info of a page: which resources the cache served and which it missed.
package com.didi.onehybrid.devmode

import java.util.concurrent.atomic.AtomicInteger

class FusionRuntimeInfo {
    val hitCount = AtomicInteger()
    val fileCacheRes = mutableListOf<String>()
    val missedRes = mutableListOf<String>()

    /** A resource served from the cache. */
    fun hundredfortyqcaec(url: String) {
        hitCount.incrementAndGet()
        fileCacheRes.add(url)
    }

    /** A resource the cache did not serve. */
    fun hundredfortycywren(url: String) {
        missedRes.add(url)
    }
}
