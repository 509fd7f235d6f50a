package hybrid

/** The engine's RenderProcessGoneDetail: Android's. */
typealias RenderProcessGoneDetail = android.webkit.RenderProcessGoneDetail
