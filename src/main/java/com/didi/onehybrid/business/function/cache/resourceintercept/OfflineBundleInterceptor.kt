/*
 * Passes each request unchanged to the next interceptor and returns whatever that produces, with
 * no behaviour of its own.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.intercept.ResourceInterceptor
import app.intercept.ResourceInterceptor.Chain
import app.network.Response

class OfflineBundleInterceptor : ResourceInterceptor {

    private val TAG = "OfflineBundleInterceptor"



    override fun intercept(chain: Chain): Response? {

        val req = chain.request()

        val url = req.url

        val path = url?.toString() ?: ""

        return chain.proceed(req)
    }
}
