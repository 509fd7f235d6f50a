package wb

/** A GET for a web resource: its URL and the headers to send. */
class HttpRequest(val url: String, val headers: Map<String, String>? = null)
