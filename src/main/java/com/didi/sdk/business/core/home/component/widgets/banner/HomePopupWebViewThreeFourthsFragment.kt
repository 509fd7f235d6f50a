/*
 * Shows a web page in a sheet that slides up from the bottom of the screen, and swaps to an empty
 * view with its own close button when loading fails. newInstance puts the URL into the arguments
 * and onCreate reads it back. onViewCreated binds the views, hides the web container below the
 * screen, saves the online state, registers for callbacks and starts the slide-in. Close taps and
 * received broadcasts all go through postRefreshEvent, and onDestroyView removes the registry
 * listener again.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.BusinessViewHub
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment

import org.greenrobot.eventbus.EventBus

class HomePopupWebViewThreeFourthsFragment: HybridWebViewFragment(), BusinessApi.RefreshListener {
    private lateinit var layoutWebView: ConstraintLayout
    private lateinit var layoutEmptyView: ConstraintLayout
    private lateinit var ivClose: ImageView
    /**
     * Online state saved in onViewCreated and never updated afterwards, so later callbacks compare
     * against that first value.
     */
    private var isOnline: Boolean = false
    private lateinit var displayUrl: String

    // Reloads the page when the online state differs from the one seen when the view was created
    override fun onOnlineStateChanged(onlineState: Int) {
        // Example: the view is created offline (false), the callback then brings 1 and the service
        // reports true, so the page reloads. Because the saved value stays false, each later
        // callback of 1 reloads again while the service still reports true.
        if (onlineState == 1 && isOnline != OnlineStateBusinessService.instance().isOnline()) {
            webView?.reload()
        }
    }

    /**
     * Any broadcast this listener receives takes the same path as the close buttons.
     */
    override fun onReceive(broadcastIntent: Intent?) {
        postRefreshEvent()
    }

    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        super.onReceivedError(url, errorCode, description)
        // Any load error replaces the page with the empty view, whose close button still posts the
        // refresh.
        showEmptyView()
    }

    /**
     * Builds a new fragment and does not use the receiver's state. The URL goes under
     * "webview_url", the key onCreate reads.
     */
    fun newInstance(pageUrl: String): HomePopupWebViewThreeFourthsFragment {
        val bundle = Bundle()
        bundle.putBoolean("webview_has_title_bar", false)
        bundle.putBoolean("webview_has_go_back", false)
        bundle.putString("webview_url", pageUrl)
        val fragment = HomePopupWebViewThreeFourthsFragment()
        fragment.arguments = bundle
        return fragment
    }

    fun showEmptyView() {
        layoutEmptyView.visibility = View.VISIBLE
        layoutWebView.visibility = View.GONE
    }

    /**
     * Full display height in pixels from the system resources, computed once and used as the
     * off-screen start offset.
     */
    private val screenHeight: Int by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    private fun showWebView() {
        layoutEmptyView.visibility = View.GONE
        layoutWebView.visibility = View.VISIBLE

        val start = screenHeight.toFloat()
        // Slides from screenHeight to 0 over 500 ms, for example from 2000 px to 0. The overshoot
        // tension of 0.7 carries the sheet slightly past 0 before it settles.
        val animator = ValueAnimator.ofFloat(start, 0f)
        animator.duration = 500
        animator.interpolator = OvershootInterpolator(0.7f)
        animator.addUpdateListener {
            layoutWebView.translationY = it.animatedValue as Float
        }
        animator.start()
    }

    private fun postRefreshEvent() {
        // The sheet closes: it stops listening, then asks the home header to refresh.
        BusinessViewHub.instance().unregister(this)
        ListenerRegistry.instance().removeListener(this)
        EventBus.getDefault().post(HomeHeaderGrowthSystemView.RefreshEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no URL, onCreate returns early and displayUrl stays uninitialized.
        displayUrl = arguments?.getString("webview_url") ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hh_home_fragment_popup_h5_three_fourths, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById(R.id.layout_web_view)
        layoutEmptyView = view.findViewById(R.id.layout_empty_view)
        ivClose = view.findViewById(R.id.iv_close)
        val ivEmptyClose = view.findViewById<ImageView>(R.id.iv_empty_close)
        val closeView = view.findViewById<View>(R.id.close_view)

        // Keeps the web container invisible and one screen height down until showWebView runs, so
        // it never appears at rest before the animation.
        layoutWebView.visibility = View.INVISIBLE
        layoutEmptyView.visibility = View.GONE
        layoutWebView.translationY = screenHeight.toFloat()

        webView?.let {
            it.setNeedShowProgressBar(false)
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            it.background?.alpha = 0
        }

        ivEmptyClose.setOnClickListener {
            postRefreshEvent()
        }

        ivClose.setOnClickListener {
            postRefreshEvent()
        }
        closeView.setOnClickListener {
            postRefreshEvent()
        }

        // The state is saved before register so that the first onOnlineStateChanged call already
        // has a value to compare against.
        isOnline = OnlineStateBusinessService.instance().isOnline()
        ListenerRegistry.instance().register(this)

        showWebView()
    }

    override fun onDestroyView() {
        ListenerRegistry.instance().removeListener(this)
        super.onDestroyView()
    }
}
