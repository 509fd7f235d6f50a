/*
 * Runs an ordered list of ResourceInterceptors. Each proceed call hands the current interceptor a
 * new chain one position further along, and the interceptor continues the pipeline by calling
 * proceed on that chain. The reported time for each step includes all later steps.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.intercept.ResourceInterceptor
import log.HybridLog
import app.network.Request
import app.network.Response
import util.ResourceReporter

class RealResourceChain(
    private val interceptors: List<ResourceInterceptor>,
    private val index: Int,
    private val request: Request,
): ResourceInterceptor.Chain {

    private val TAG = "RealResourceChain"

    override fun request(): Request = request

    override fun proceed(request: Request):Response? {
        // Going past the last interceptor ends the pipeline with null. For example, with three
        // interceptors, index 3 returns null.
        if (index >= interceptors.size) {
            return null
        }

        val start = System.currentTimeMillis()
        // The next chain carries the request given to proceed, so an interceptor can pass on a
        // different request.
        val next = RealResourceChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        HybridLog.i(TAG,"Chain--- ${interceptor::class.java.name} proceed start ...")

        val response = interceptor.intercept(next)
        request.url?.let {url->
            kotlin.runCatching {
                val end = System.currentTimeMillis()
                ResourceReporter.report(
                    url.toString(), interceptor::class.java.name, end - start
                )
            }
        }
        HybridLog.i(TAG,"Chain--- ${interceptor::class.java.name} proceed end ,response is null ${response == null} ...")
        return response
    }
}
