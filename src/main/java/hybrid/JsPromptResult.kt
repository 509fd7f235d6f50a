package hybrid

/** The engine's JsPromptResult: Android's. */
typealias JsPromptResult = android.webkit.JsPromptResult
