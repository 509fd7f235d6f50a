package app.hybrid2

import java.io.InputStream

/**
 * A resource response of the web view. Its engine object is given by getUnderlyingObject, also named getResponse:
 * an implementation gives one of the two.
 */
interface ResponseDelegate {
    fun setStatus(statusCode: Int, reasonPhrase: String)
    fun getStatusCode(): Int
    fun getData(): InputStream?
    fun getUnderlyingObject(): Any? = getResponse()
    fun getResponse(): Any? = getUnderlyingObject()
    fun getMimeType(): String?
    fun getResponseHeaders(): Map<String, String>?
    fun getReasonPhrase(): String?
    fun setData(data: InputStream?)
    fun setMimeType(mimeType: String?)
    fun getEncoding(): String?
    fun setResponseHeaders(headers: Map<String, String>?)
    fun setEncoding(encoding: String?)
}
