// Stand-in for the hybrid container's base web view: the engine's web view with its page progress bar switch.
package com.didi.onehybrid.android.core

import android.content.Context
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView
import sa.HybridWebView

open class FusionBaseWebView(context: Context) : FusionWebView(context), HybridWebView {
    var showProgressBar = true
        private set

    override val view: WebView
        get() = this

    fun setNeedShowProgressBar(show: Boolean) {
        showProgressBar = show
    }
}
