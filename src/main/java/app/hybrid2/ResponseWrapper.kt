package app.hybrid2

import java.io.InputStream

/**
 * Holds no state of its own: every getter reads the delegate and every setter writes it, so values
 * set here are seen through the delegate and the other way round.
 */
class ResponseWrapper(private val delegate: ResponseDelegate) : ResponseDelegate {
    /*
     * Set the status code and reason phrase for the response.
     *
     * @param statusCode the status code for the response
     * @param reasonPhrase the reason phrase for the response
     */
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // Returning a Unit call only forwards it; the setter still yields nothing.
        return delegate.setStatus(statusCode, reasonPhrase)
    }

    /*
     * Get the status code of the response.
     *
     * @return the status code for the response
     */
    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    /*
     * Get the input stream of the response.
     *
     * @return the input stream of the response
     */
    override fun getData(): InputStream? {
        // Hands out the delegate's own stream, so reading it here consumes it for every other
        // holder of the delegate.
        return delegate.getData()
    }

    /*
     * Get the underlying object of the Response
     *
     * @return the underlying object
     */
    override fun getUnderlyingObject(): Any? {
        // Yields the delegate's underlying object, so unwrapping skips this wrapper.
        return delegate.getUnderlyingObject()
    }

    /*
     * Get the MIME type of the response.
     *
     * @return the mime type of the response
     */
    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    /*
     * Get the headers of the response
     *
     * @return the headers of the response
     */
    override fun getResponseHeaders(): Map<String, String>? {
        return delegate.getResponseHeaders()
    }

    /*
     * Get the reason phrase of the response.
     *
     * @return the reason phrase of the response
     */
    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    /*
     * Set the input stream of the response.
     *
     * @param data the input stream
     */
    override fun setData(data: InputStream?) {
        return delegate.setData(data)
    }

    /*
     * Set the mime type of the response.
     *
     * @param mimeType the mime type
     */
    override fun setMimeType(mimeType: String?) {
        return delegate.setMimeType(mimeType)
    }

    /*
     * Get the charset of the response.
     *
     * @return the charset of the response
     */
    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    /*
     * Set the headers of the response.
     *
     * @param headers the headers of the response
     */
    override fun setResponseHeaders(headers: Map<String, String>?) {
        return delegate.setResponseHeaders(headers)
    }

    /*
     * Set the charset of the response.
     *
     * @param encoding the charset of the response
     */
    override fun setEncoding(encoding: String?) {
        return delegate.setEncoding(encoding)
    }
}
