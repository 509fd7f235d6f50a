package hybrid

/** The engine's resource response as the page's function items see it. */
typealias WebResourceResponse = app.hybrid2.ResponseDelegate
