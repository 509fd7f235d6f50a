package wb

import java.io.InputStream

/** A fetched web resource: status, headers and the whole body (as a stream and as bytes). */
class HttpResponse(
    val request: HttpRequest,
    val code: Int,
    val message: String?,
    val headers: Map<String, String>,
    val stream: InputStream,
    val bytes: ByteArray
)
