// Stand-in for the hybrid container's HTTP request: a URL and its headers.
package http

class FusionRequest(val url: String, val headers: Map<String, String> = emptyMap())
