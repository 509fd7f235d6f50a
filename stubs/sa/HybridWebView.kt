// Stand-in for the hybrid container's web view contract: the Android view that shows the page.
package sa

import android.webkit.WebView

interface HybridWebView {
    val view: WebView
}
