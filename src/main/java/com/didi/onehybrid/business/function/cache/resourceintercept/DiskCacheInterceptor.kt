/*
 * Serves a resource request from DiskCache when it carries a non-empty key, and otherwise passes
 * it down the chain and stores any non-null result in DiskCache. The request's metrics get a hit
 * flag and lookup time on both paths, and get a put time only after a store.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.intercept.ResourceInterceptor
import app.intercept.ResourceInterceptor.Chain
import log.HybridLog
import app.network.Response

class DiskCacheInterceptor : ResourceInterceptor {

    private val TAG = "DiskCacheInterceptor"




    override fun intercept(chain: Chain): Response? {

        val start = System.currentTimeMillis()

        val req = chain.request()

        val trace = req.getMetrics()

        val url = req.url

        val path = url?.toString() ?: ""

        val key = req.key


        // A null or empty key skips the lookup and is recorded as a miss below.
        if (!key.isNullOrEmpty()) {
            val resp = DiskCache.get(key)
            if (resp != null) {
                resp.setSource(2)
                HybridLog.i(TAG, "Disk cache is hit $path")
                trace?.apply {
                    setCacheHit(1)
                    setLookupTime(System.currentTimeMillis() - start)
                }
                return resp
            }
        }

        trace?.apply {
            setCacheHit(0)
            setLookupTime(System.currentTimeMillis() - start)
        }

        val response = chain.proceed(req)

        response?.let {
            val putStart = System.currentTimeMillis()
            HybridLog.i(TAG, "Disk Cache put ${url?.toString()} + key $key ")
            // This store runs for every non-null downstream response, whether or not the key check
            // above passed.
            DiskCache.put(key, it)
            trace?.setPutTime(System.currentTimeMillis() - putStart)
        }
        return response
    }
}
