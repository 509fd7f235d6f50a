/*
 * Shows one promotional item at a time from a list and rotates them vertically: the current block
 * slides up out of view, the next item is bound, then the block slides back in from below. setData
 * and setDataInfo load the list, stop any running cycle, bind the first item and post a delayed
 * runnable when there are at least two items; that runnable re-posts itself while isPlaying holds.
 * stopCarousel clears the flag, cancels both animators and removes the pending callback.
 * applyStyle and setColor set colors, fonts and images, and the isShow flag they set is read only
 * when an item is bound, so it takes effect on the next bind.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeRewardInfo.Carousel
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.colorOrDefault
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.tools.utils.ImageUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.drawableOf
import com.didi.sdk.tools.widgets.NetImageView

import databinding.HomeVerticalCarouselBinding

import kotlin.jvm.JvmOverloads

import util.EmptyUtils

import java.util.concurrent.CopyOnWriteArrayList

class VerticalCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isShow = false

    /**
     * Inflated with attachToParent true, so the carousel layout becomes the child of this
     * FrameLayout.
     */
    private val binding = HomeVerticalCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentExitAnim: ObjectAnimator? = null
    private var currentEnterAnim: ObjectAnimator? = null
    /**
     * Index into carouselData; scrollToNext and bindCurrentItem reset it to 0 when it falls out of
     * range.
     */
    private var currentPosition = 0
    /**
     * Only refilled in place by setData (clear, then addAll); the shown code never reassigns it.
     */
    private var carouselData = CopyOnWriteArrayList<Carousel.Item>()
    /**
     * Guards scheduleNext so that only one pending runnable is posted; cleared by stopCarousel, or
     * by the runnable itself once fewer than two items remain.
     */
    private var isPlaying = false
    private var carouselDuration: Long = 5000L  // 轮播间隔时间(5秒)
    private var animationDuration: Long = 200L   // 动画持续时间(0.2秒)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalCarouselView)
        // The attribute is given in seconds and converted to milliseconds, so the default of 5
        // gives 5000 ms; animationDuration below is read directly in milliseconds.
        carouselDuration = ta.getInteger(R.styleable.VerticalCarouselView_carouselDuration, 5) * 1000L
        animationDuration = ta.getInteger(R.styleable.VerticalCarouselView_animationDuration, 200).toLong()
        ta.recycle()
        // The arrow stays invisible until an item with a jumpUrl is bound.
        hideArrow()
    }

    /**
     * Each run starts one transition and re-posts itself, so carouselDuration is measured between
     * the starts of transitions, not from the end of the previous animation.
     */
    private val carouselRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isPlaying && carouselData.size > 1) {
                scrollToNext()
                postDelayed(this, carouselDuration)
            } else {
                isPlaying = false
            }
        }
    }

    /**
     * 滚动到下一项
     */
    private fun scrollToNext() {
        // An empty list or a negative position stops the cycle instead of animating.
        if (EmptyUtils.isEmpty(carouselData) || currentPosition < 0) {
            stopCarousel()
            return
        }
        if (currentPosition >= carouselData.size) {
            currentPosition = 0
        }
        // With 3 items and position 2, next is (2 + 1) % 3 = 0, wrapping back to the first item.
        val nextPosition = (currentPosition + 1) % carouselData.size
        // Height is read once, at start; if the view has not been laid out it is 0, and the
        // content swaps without visible movement.
        val height = binding.hhHomeVerticalCarousel.height.toFloat()
        val exitAnim = ObjectAnimator.ofFloat(
            binding.hhHomeVerticalCarousel,
            View.TRANSLATION_Y,
            0f, -height
        ).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled exit from binding the next item and starting the enter animation; the
                // block is reset to rest instead.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) {
                        binding.hhHomeVerticalCarousel.translationY = 0f
                        return
                    }
                    // Position advances only once the block is fully off screen, so the text swap
                    // is not seen.
                    currentPosition = nextPosition
                    bindCurrentItem()
                    // Runs from +height to 0, so the new item slides in from below.
                    val enterAnim = ObjectAnimator.ofFloat(
                        binding.hhHomeVerticalCarousel,
                        View.TRANSLATION_Y,
                        height, 0f
                    ).apply {
                        duration = animationDuration
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                binding.hhHomeVerticalCarousel.translationY = 0f
                                currentEnterAnim = null
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    }
                    enterAnim.start()
                    currentEnterAnim = enterAnim
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    currentExitAnim = null
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        // Kept so that cancelAnimations can stop it mid-flight.
        currentExitAnim = exitAnim
        exitAnim.start()
    }

    /**
     * 重新启动轮播
     */
    fun restartCarousel() {
        // Does nothing unless the view is visible and has at least two items; if a cycle is
        // already playing, scheduleNext keeps its existing timer rather than posting a second one.
        if (visibility == VISIBLE && carouselData.size > 1) {
            binding.hhHomeVerticalCarousel.translationY = 0f
            currentPosition = 0
            bindCurrentItem()
            scheduleNext()
        }
    }

    /**
     * 绑定当前项数据
     */
    private fun bindCurrentItem() {
        // An empty list or out-of-range index clears both texts, hides the arrow and left icon,
        // and resets the position to 0.
        if (EmptyUtils.isEmpty(carouselData) || currentPosition >= carouselData.size) {
            currentPosition = 0
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.hhHomeVerticalCarouselContent.text = ""
            binding.hhHomeVerticalCarouselArrow.visibility = INVISIBLE
            binding.hhTitleLeftImg.visibility = GONE
            return
        }
        val carouselItem = carouselData[currentPosition]
        // Without a title, the title image and binding.view are hidden; with one, binding.view
        // follows isShow.
        if (carouselItem.title.isNullOrEmpty()) {
            binding.hhHomeVerticalCarouselImg.visibility = GONE
            binding.hhHomeVerticalCarouselTitle.visibility = GONE
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.view.visibility = GONE
        }else{
            binding.hhHomeVerticalCarouselImg.visibility = VISIBLE
            binding.hhHomeVerticalCarouselTitle.visibility = VISIBLE
            binding.hhHomeVerticalCarouselTitle.text = carouselItem.title
            if (isShow) {
                binding.view.visibility = VISIBLE
            } else {
                binding.view.visibility = GONE
            }
        }

        if (carouselItem.icon.isNullOrEmpty()) {
            binding.hhTitleLeftImg.visibility =  GONE
        }else{
            binding.hhTitleLeftImg.visibility = VISIBLE
            Glide.with(context).load(carouselItem.icon).into(binding.hhTitleLeftImg)
        }

        if (carouselItem.content.isNullOrEmpty()) {
            binding.hhHomeVerticalCarouselContent.text =  ""
        }else{
            // Highlighted using the item's own color, falling back to color_FE2D21 when it has
            // none.
            binding.hhHomeVerticalCarouselContent.text =
                TextUtil.highlightText(carouselItem.content, carouselItem.highlightedTextColor.colorOrDefault(R.color.color_FE2D21))
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift between
        // items.
        binding.hhHomeVerticalCarouselArrow.visibility = if (carouselItem.jumpUrl.isNullOrEmpty()) INVISIBLE else VISIBLE
    }

    /**
     * 应用样式
     * @param info 样式配置
     */
    fun applyStyle(info: Carousel.Style?,isShow: Boolean) {
        // A null style leaves the earlier styling and isShow untouched.
        if (info == null) return

        this.isShow = isShow

        // 应用标题样式
        binding.hhHomeVerticalCarouselTitle.setTextColor(info.titleColor.colorOrDefault(R.color.black))

        // 应用内容样式
        binding.hhHomeVerticalCarouselContent.setTextColor(
            info.contentColor.colorOrDefault(R.color.color_FE2D21)
        )

        // 应用背景样式
        applyGradientBackground(
            binding.hhHomeVerticalCarouselBg,
            info,
            10f
        )

        // 应用字体样式
        binding.hhHomeVerticalCarouselTitle.apply {
            // The title is fixed at 13sp bold, whatever the style supplies.
            textSize = 13f
            setTypeface(typeface, Typeface.BOLD)
        }

        // 应用图标样式
        info.rightBackgroundIcon?.let {
            // Icons load only for non-empty URLs; otherwise the image already shown stays.
            if (!TextUtil.isEmptyString(it))
                binding.hhHomeVerticalCarouselRightImg.loadUrl(
                    info.rightBackgroundIcon
                )
        }
        info.titleBackgroundIcon?.let {
            if (!TextUtil.isEmptyString(it))
                binding.hhHomeVerticalCarouselImg.loadUrl(
                    info.titleBackgroundIcon
                )
        }

        // 应用箭头颜色
        binding.hhHomeVerticalCarouselArrow.setColorFilter(
            ContextCompat.getColor(context, R.color.color_FE2D21),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * 应用渐变背景
     * @param targetView 目标视图
     * @param colorData 渐变颜色数据
     * @param radius 圆角半径
     */
    fun applyGradientBackground(
        targetView: View, colorData: Carousel.Style?, radius: Float
    ) {
        // Missing colors fall back to white and color_FFE7E4; the dp radius is converted to px and
        // applied to all four corners of a left-to-right gradient.
        val startColor = (colorData?.backgroundColorStart).colorOrDefault(R.color.white)
        val endColor = (colorData?.backgroundColorEnd).colorOrDefault(R.color.color_FFE7E4)
        val radiusPx = radius.dpToPx()

        targetView.background = GradientDrawable().applyGradient(
            startColor = startColor,
            endColor = endColor,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            topLeft = radiusPx,
            topRight = radiusPx,
            bottomLeft = radiusPx,
            bottomRight = radiusPx
        )

        // Invalidates this view, which may differ from targetView.
        invalidate()
        requestLayout()
    }

    private fun scheduleNext() {
        // With fewer than two items there is nothing to rotate, so no runnable is posted.
        if (EmptyUtils.isEmpty(carouselData) || carouselData.size <= 1) return

        if (!isPlaying) {
            isPlaying = true
            postDelayed(carouselRunnable, carouselDuration)
        }
    }

    private fun hideArrow(){
        binding.hhHomeVerticalCarouselArrow.visibility = INVISIBLE
    }

    /**
     * 停止轮播
     */
    fun stopCarousel() {
        // The flag is cleared first, so a runnable that still fires stops instead of re-posting.
        isPlaying = false
        cancelAnimations()
        removeCallbacks(carouselRunnable)
    }

    /**
     * 取消所有动画
     */
    private fun cancelAnimations() {
        // clearAnimation affects only view animations; the property animators are cancelled
        // separately, and their cancel listeners put translationY back to 0.
        clearAnimation()
        currentExitAnim?.let { if (it.isRunning) it.cancel() }
        currentEnterAnim?.let { if (it.isRunning) it.cancel() }
        currentExitAnim = null
        currentEnterAnim = null
    }

    /**
     * 设置轮播数据
     * @param data 轮播数据列表
     */
    fun setData(data: List<Carousel.Item>) {
        // Stopping first keeps old animations or a pending runnable from acting on the new list.
        stopCarousel()
        carouselData.clear()
        carouselData.addAll(data)
        currentPosition = 0
        bindCurrentItem()
        if (carouselData.size > 1) {
            scheduleNext()
        }
    }

    /**
     * 设置轮播间隔时间
     * @param seconds 时间(秒)
     */
    fun setCarouselDuration(seconds: Int) {
        // For example, 3 seconds becomes 3000 ms; if playing, the cycle restarts, so the next
        // transition comes a full new interval later.
        carouselDuration = seconds * 1000L
        if (isPlaying) {
            stopCarousel()
            scheduleNext()
        }
    }

    /**
     * 设置项点击监听器
     * @param listener 点击回调
     */
    fun setOnItemClickListener(listener: (Carousel.Item) -> Unit) {
        binding.root.setOnClickListener {
            // Clicks on an empty list are ignored; during a transition the listener gets the
            // outgoing item until the exit animation ends.
            if (EmptyUtils.isEmpty(carouselData)) return@setOnClickListener
            val item = carouselData[currentPosition]
            listener(item)
        }
    }

    /**
     * Applies a fixed palette: a 12sp title in color_683920, black bold content, a matching arrow
     * tint, and both decorative images hidden; it also sets isShow, as applyStyle does.
     */
    fun setColor(isShow: Boolean) {
        this.isShow = isShow
        binding.hhHomeVerticalCarouselTitle.setTextColor(ContextCompat.getColor(
            context,
            R.color.color_683920
        ))
        binding.hhHomeVerticalCarouselContent.setTextColor(ContextCompat.getColor(
            context,
            R.color.black
        ))
        binding.hhHomeVerticalCarouselContent.apply {
            setTypeface(typeface, Typeface.BOLD)
        }
        binding.hhHomeVerticalCarouselTitle.textSize = 12f
        binding.hhHomeVerticalCarouselRightImg.visibility = GONE
        binding.hhHomeVerticalCarouselImg.visibility = GONE
        binding.hhHomeVerticalCarouselArrow.setColorFilter(
            ContextCompat.getColor(context, R.color.color_683920),
            PorterDuff.Mode.SRC_IN
        )

    }

    /**
     * Copies each entry field by field, turning urlType into a string for jumpUrlType, then hands
     * the list to setData, which restarts the cycle.
     */
    fun setDataInfo(data: ArrayList<HomeDIndexResponse.Data.Entry>) {
        val carouselDataList = data.map { entry ->
            // 将每个 Entry 转换为 Item 对象
            Carousel.Item().apply {
                title = entry.title
                content = entry.content
                jumpUrl = entry.url
                highlightedTextColor = entry.highlightedTextColor
                icon = entry.icon
                jumpUrlType = entry.urlType.toString()
            }
        }

        // 调用 setData 方法设置 carouselDataList
        setData(carouselDataList)
    }
}
