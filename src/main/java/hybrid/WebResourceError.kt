package hybrid

/** The engine's WebResourceError: Android's. */
typealias WebResourceError = android.webkit.WebResourceError
