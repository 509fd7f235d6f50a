package hybrid

/** The engine's JsResult: Android's. */
typealias JsResult = android.webkit.JsResult
