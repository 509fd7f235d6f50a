/*
 * Answers a web resource request from an offline package when one matches its URL, and otherwise
 * passes it down the interceptor chain. Both paths record a cache-hit flag and the elapsed time in
 * the request's metrics, when it has any.
 */
package xb

import com.didichuxing.pkg.download.OfflinePkgMgr
import cc.FusionLog as Logger
import util.MimeTypes
import app.intercept.ResourceInterceptor
import eb.OfflineResponse
import app.network.Response
import java.io.InputStream
import java.net.URLDecoder

class OfflineBundleInterceptor : ResourceInterceptor {
    private val TAG = "OfflineBundleInterceptor"

    override fun intercept(chain: ResourceInterceptor.Chain): Response? {
        val request = chain.request()
        val startTime = System.currentTimeMillis()
        val url = request.getUrl();
        var path = url?.toString() ?: ""
        // Lookup runs only for a non-empty URL with the offline switch on; a null URL becomes
        // empty and goes to the chain.
        var data: InputStream? = if (path?.length ?: 0 > 0 && OfflineSwitch.isEnabled()) {
            val decodePath = URLDecoder.decode(path, "UTF-8")
            var indexQuestion = decodePath.indexOf("?")
            var queryPath = if (indexQuestion != -1) {
                decodePath.substring(0, indexQuestion)
            } else {
                decodePath
            }
            OfflinePkgMgr.getInstance().getPkgOffline(queryPath).apply {
                Logger.logWithTag(TAG, "try get Offline bundle path:" + queryPath)
            }
        } else {
            Logger.logWithTag(TAG, "url is empty or OfflineBundle is not init")
            null
        }

        return data?.let { data ->
            OfflineResponse().apply {
                encoding = "UTF-8"

                mimeType = MimeTypes.getMimeType(path).apply {
                    Logger.logWithTag(TAG, "request url mimeType is " + this)
                }
                // use reads the stream to the end and closes it, so the response carries bytes,
                // not an open stream.
                this.data = data?.use { it.readBytes() }

                statusCode = 1
                responseHeaders = HashMap<String, String>().apply {
                    put("fusion_source", "offline")
                    put("Access-Control-Allow-Origin", "*")
                }
                Logger.logWithTag(TAG, "offline bundle hit  ${path}")

            }.apply {
                // Timing is taken after the body was read, so it includes the bundle read.
                request.getMetrics()?.setCacheHit(1);
                //性能数据统计
                request.getMetrics()?.setInitTime(System.currentTimeMillis() - startTime);
            }
        } ?: run {
            //性能数据统计
            request.getMetrics()?.setCacheHit(0);
            //性能数据统计
            request.getMetrics()?.setInitTime(System.currentTimeMillis() - startTime);
            //不具备离线的能力，执行下一步
            chain.proceed(request)
        }
    }

}
