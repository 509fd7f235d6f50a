package mb

import app.intercept.ResourceInterceptor
import sa.HybridView

/** A page's resource settings: the mime types it caches, its URL overrides and its resource interceptor. */
interface ResourceSetting {
    fun mimeTypes(): Set<String>?
    fun extraMimeTypes(): Set<String>?
    fun shouldOverrideUrlLoading(view: HybridView?, url: String?): Boolean
    fun interceptor(): ResourceInterceptor?
    fun isEnabled(): Boolean
}
