/*
 * Fetches a URL with a GET request through HttpURLConnection and wraps a 200 reply in an
 * HttpResponse; any other status or any exception yields null. DefaultCaller logs the URL and the
 * status code, applies request headers when present, and reads the whole body into memory before
 * building the response. Errors are logged and swallowed, and the finally block disconnects the
 * connection whether the call succeeded or failed.
 */
package fusion.http

import ac.HttpUtil
import cc.FusionLogger
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import wb.HttpRequest
import wb.HttpResponse

interface HttpCaller {
    /**
     * Returns null when the status is anything other than 200 or when an exception is thrown while
     * connecting or reading.
     */
    fun call(request: HttpRequest): HttpResponse?

    class DefaultCaller : HttpCaller {
        val TAG = "HttpRequestCaller-DEFAULT"

        override fun call(request: HttpRequest): HttpResponse? {
            var resp: HttpResponse? = null
            var connection: HttpURLConnection? = null
            try {
                FusionLogger.logWithTag(TAG, "Http Request: ${request.url}")
                connection = URL(request.url).openConnection() as HttpURLConnection
                if (request.headers != null) {
                    HttpUtil.setRequestHeaders(connection, request.headers)
                }
                connection.requestMethod = "GET"
                connection.useCaches=true
                // Both timeouts are in milliseconds, so connecting and reading can each stall for
                // at most about ten seconds before an exception ends the call.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()

                FusionLogger.logWithTag(TAG, "Http Response Code: ${connection.responseCode}")
                if (connection.responseCode == 200) {
                    // The body is read fully into memory, and the same bytes back both the stream
                    // and the raw array in the response, so the stream can be consumed without
                    // losing the byte copy.
                    val bytes = connection.inputStream.readBytes()
                    connection.inputStream.close()

                    resp = HttpResponse(
                        request,
                        connection.responseCode, connection.responseMessage,
                        HttpUtil.generateHeadersMap(connection.headerFields),
                        ByteArrayInputStream(bytes),
                        bytes
                    )
                }
            } catch (e: Exception) {
                FusionLogger.logWithTag(TAG,"Http Exception:************************ ${e.message}")
                e.printStackTrace()
            } finally {
                // Connection is still null here if URL parsing or openConnection threw, so the
                // safe call skips disconnect in that case.
                connection?.disconnect()
            }
            return resp
        }
    }
}
