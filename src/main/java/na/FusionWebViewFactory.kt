/*
 * Supplies HybridWebView instances for callers. It reuses a view from WebViewPool when one is
 * available. Otherwise it builds a new FusionBaseWebView wrapped in a MutableContextWrapper that
 * is bound to the caller's context.
 */
package na

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import cc.FusionLog as LogUtil
import pa.WebViewPool
import sa.HybridWebView
import ua.WebViewFactory

open class FusionWebViewFactory : WebViewFactory {

    private val TAG = "FusionWebViewFactory"

    override fun create(context: Context): HybridWebView {
        val view = WebViewPool.acquire()
        // A pooled view was built on a MutableContextWrapper; point it at the caller's context
        view?.view?.context?.let {
            if (it is MutableContextWrapper) {
                it.baseContext = context
            }
        }
        LogUtil.logWithTag(TAG, "web pool is hit ${view != null}")
        // A pool miss yields null, so a new view is built around a fresh wrapper.
        return view ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
