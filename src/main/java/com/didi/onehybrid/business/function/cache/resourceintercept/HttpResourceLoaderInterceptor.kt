/*
 * Fetches the request URL through FusionEngine's httpLoader, passing along the request headers,
 * and copies any non-null result into a new Response. The MIME type comes from the URL path, not
 * from the loader's headers. When the loader returns null, the request goes on to the next
 * interceptor. Network time and a hit flag are recorded in the metrics in both cases.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.intercept.ResourceInterceptor
import app.intercept.ResourceInterceptor.Chain
import util.MimeTypes
import log.HybridLog
import com.didi.onehybrid.FusionEngine
import app.network.Response
import http.FusionRequest

class HttpResourceLoaderInterceptor : ResourceInterceptor {

    private val TAG = "HttpResourceLoaderInter"


    override fun intercept(chain: Chain): Response? {

        val start = System.currentTimeMillis()

        val req = chain.request()

        val trace = req.getMetrics()

        val url = req.url

        val path = url?.toString() ?: ""

        // Null headers become an empty map, so FusionRequest always receives a map.
        val headerMap = req.headers ?: emptyMap()

        val fusionRequest = FusionRequest(
            url = path,
            headers = headerMap
        )

        val proceedResp = FusionEngine.instance.httpLoader.load(fusionRequest)

        if (proceedResp != null) {
            val d = proceedResp
            val resp = Response()
            resp.setStatus(d.statusCode, d.reasonPhrase)
            resp.setResponseHeaders(d.headers)
            val mime = MimeTypes.getMimeType(path)
            HybridLog.i(TAG,"mime Type is $mime")
            resp.setMimeType(mime)
            resp.setEncoding(d.encoding)
            // The body comes from the in-memory data when it is present; only when that is null is
            // the loader's input stream attached instead.
            d.data?.let {
                resp.setData(it)
            } ?: resp.setInputStream(d.inputStream)
            resp.setSource(3)
            HybridLog.i(TAG, "HttpResourceLoader is hit $path")
            trace?.apply {
                setNetworkTime(System.currentTimeMillis() - start)
                setNetworkHit(1)
            }
            return resp
        }
        trace?.apply {
            setNetworkTime(System.currentTimeMillis() - start)
            setNetworkHit(0)
        }
        // 如果没有 resp ,走下一个 阶段
        return chain.proceed(req)
    }


}
