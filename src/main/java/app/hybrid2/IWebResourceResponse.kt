package app.hybrid2

/** The web view's resource response under the name the resource clients use. */
typealias IWebResourceResponse = ResponseDelegate
