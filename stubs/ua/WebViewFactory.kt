// Stand-in for the hybrid container's web view factory contract.
package ua

import android.content.Context
import sa.HybridWebView

interface WebViewFactory {
    fun create(context: Context): HybridWebView
}
