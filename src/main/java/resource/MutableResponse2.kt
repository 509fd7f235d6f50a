package resource

/** A response that an interceptor fills in itself. */
class MutableResponse2 : app.network.Response() {
    fun setHeaders(headers: Map<String, String>?) {
        responseHeaders = headers
    }
}
