package mb

import app.intercept.ResourceInterceptor

/** A page's offline bundle settings. */
interface OfflineBundleSetting {
    fun isOfflineUrl(url: String): Boolean?
    fun offlineInterceptor(): ResourceInterceptor?
}
