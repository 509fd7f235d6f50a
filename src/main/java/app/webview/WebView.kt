package app.webview

/** The hybrid engine's web view. */
typealias WebView = com.didi.onehybrid.container.FusionWebView
