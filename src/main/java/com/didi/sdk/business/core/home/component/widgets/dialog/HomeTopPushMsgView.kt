/*
 * Shows a message card at the top of the home screen, built from a HomeCenterDialogModel. bind
 * fills the title, subtitle, icon and rounded background, shows the view with an enter animation,
 * reports an exposure and schedules mAutoDismissRunnable. That runnable plays the exit animation,
 * and the animation's listener hides the view. Every visibility change made through setViewVisible
 * also posts a TopPushMsgVisibleEvent on EventBus. Clicks report the title and may route to
 * jumpUrl; detaching from the window stops the timer and the animations.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.ExposureTracker
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.title.HomeTitleView
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeClickReporter
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.DefaultImageRes
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus

//顶部消息弹框
class HomeTopPushMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.LoadListener {
    companion object {
        /**
         * Public floor for the auto-dismiss delay, in seconds; bind raises any shorter showTime to
         * this value.
         */
        const val MIN_SHOW_TIME_SECOND = 5
        private const val DP_RADIUS = 12f
    }

    private val mIconIv: NetImageView
    private val mTitleTv: KfTextView
    private val mSubTileTv: KfTextView
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null
    /**
     * Stays null until the first bind, so onClick and trackExposure do nothing before then.
     */
    private var mData: HomeCenterDialogModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_top_push_msg_view, this, true)
        mIconIv = findViewById<NetImageView>(R.id.iv_invite_icon)!!
        mTitleTv = findViewById<KfTextView>(R.id.tv_invite_title)!!
        mSubTileTv = findViewById<KfTextView>(R.id.tv_invite_sub_title)!!

        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)
        setOnClickListener(this)
    }

    private val mAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        // Only hideAnim gets this listener, so only the end of the exit animation hides the view
        // and posts the GONE event.
        override fun onAnimationEnd(animation: Animation?) {
            setViewVisible(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    // Plays the exit animation once the show time is over; the view is hidden when it ends
    private val mAutoDismissRunnable = Runnable {
        // If the view is already hidden, for example after a click, no exit animation is played.
        val visibility = visibility
        if (visibility == View.VISIBLE) {
            hideAnim?.setAnimationListener(mAnimationListener)
            startAnimation(hideAnim)
        }
    }

    private fun setViewVisible(visibility: Int) {
        setVisibility(visibility)
        // The flag is false only for GONE, so INVISIBLE still reports the card as visible.
        EventBus.getDefault().post(HomeTitleView.TopPushMsgVisibleEvent(visibility != View.GONE))
    }

    /**
     * A null failure drawable is replaced by the placeholder and true is returned; any other
     * drawable returns false and is left alone.
     */
    override fun onLoadFailed(drawable: Drawable?): Boolean {
        if (drawable == null) {
            mIconIv.setImageResource(DefaultImageRes.placeholderRes)
            return true
        }
        return false
    }

    private fun trackExposure() {
        // Nothing is reported when msgId is null or empty.
        if (!TextUtil.isEmpty(mData?.msgId)) {
            ExposureTracker.getInstance().report(mData?.msgId, 1)
        }
    }

    fun bind(data: HomeCenterDialogModel) {
        // Cancels the pending dismissal first, so a rebind restarts the timer and an earlier timer
        // cannot hide the new message early.
        removeCallbacks(mAutoDismissRunnable)
        mData = data
        mTitleTv.text = data.title
        val titleColor = data.textColor
        mTitleTv.setTextColor(parseColorOrDefault(titleColor, R.color.color_000000))
        mSubTileTv.text = data.subTitle
        mSubTileTv.setTextColor(parseColorOrDefault(data.textColor, R.color.color_000000))
        if (TextUtil.isEmpty(data.iconUrl)) {
            mIconIv.loadResource(DefaultImageRes.placeholderRes)
        } else {
            mIconIv.loadUrl(data.iconUrl, listener = this)
        }
        val drawable = GradientDrawable()
        // Both gradient ends use the same bgColor, giving a solid fill with all four corners
        // rounded by DP_RADIUS dp (white when bgColor can't be parsed).
        setBackground(applyGradient(drawable, parseColorOrDefault(data.bgColor, R.color.color_white), parseColorOrDefault(data.bgColor, R.color.color_white), GradientDrawable.Orientation.LEFT_RIGHT,
                DP_RADIUS.dpToPx, DP_RADIUS.dpToPx, DP_RADIUS.dpToPx, DP_RADIUS.dpToPx))
        var showTimeSeconds = data.showTime ?: MIN_SHOW_TIME_SECOND
        // The delay is at least MIN_SHOW_TIME_SECOND: a null or 3 s showTime gives 5000 ms, and 8
        // gives 8000 ms.
        showTimeSeconds = Math.max(showTimeSeconds, MIN_SHOW_TIME_SECOND)
        postDelayed(mAutoDismissRunnable, showTimeSeconds * 1000L)
        // The view is made visible before the enter animation starts, so the animation plays on a
        // shown view.
        setViewVisible(View.VISIBLE)
        startAnimation(showAnim)
        trackExposure()
    }

    override fun onLoadStart(): Boolean {
        // Shows the placeholder while the icon URL is loading.
        mIconIv.setImageResource(DefaultImageRes.placeholderRes)
        return true
    }

    override fun onClick(v: View?) {
        mData?.let {
            HomeClickReporter.reportTopPushMsgClick(it.title)
            if (!TextUtil.isEmpty(it.jumpUrl)) {
                // A null jumpType becomes 0; when jumpUrl is empty, the click is only reported and
                // the card stays up.
                ActionRouter.getInstance().route(it.jumpUrl, it.jumpType ?: 0, "")
                setViewVisible(View.GONE)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        // Without this, a timer still pending after detach would later start the exit animation on
        // a detached view.
        removeCallbacks(mAutoDismissRunnable)
        showAnim?.cancel()
        hideAnim?.cancel()
        // Drops the listener, so the cancelled exit animation can no longer hide the view or post
        // a visibility event.
        hideAnim?.setAnimationListener(null)
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

}
