/*
 * Tears down web views in two steps: a shared detach helper runs first, then release() on a
 * FusionWebView or destroy() on a WebView. Each entry point returns false for null and true
 * otherwise.
 */
package app.hybrid

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewReleaser {
    companion object{
        @JvmStatic
        fun release(webView: FusionWebView?):Boolean{
            var ok = false
            webView?.let {
                detach(it)
                it.release()
                ok = true
            }
            return ok
        }
        // Pauses page media, drops focus, detaches the view from its parent and clears its children
        private fun detach(webView: WebView){
            // Each element's pause is wrapped in try, so one failing element does not stop the
            // rest.
            webView.loadUrl("javascript:(function(){"
                    + "Array.prototype.slice.call(document.getElementsByTagName('audio'))"
                    + ".concat(Array.prototype.slice.call(document.getElementsByTagName('video')))"
                    + ".forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});"
                    + "})();")

            webView.clearFocus()

            val viewParent = webView.parent
            if (viewParent is ViewGroup) {
                // The view is taken out of its parent before release or destroy, so the parent no
                // longer holds a view being torn down.
                viewParent.removeView(webView)
            }

            webView.removeAllViews()
        }
        @JvmStatic
        fun destroy(webView: WebView?):Boolean{
            var ok = false
            webView?.let {
                detach(webView)
                it.destroy()
                ok = true
            }
            return ok
        }
    }
}
