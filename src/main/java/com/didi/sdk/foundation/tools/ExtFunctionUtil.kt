/*
 * Extension helpers that read app resources (strings, colors, drawables, dimensions), convert dp
 * to pixels, inflate layouts and fetch ViewModels. Resource lookups go through
 * AppTools.getAppContext(), and both inflate helpers share one lazily created LayoutInflater.
 * Because the extensions are members of ExtFunctionUtil, callers need an ExtFunctionUtil instance
 * in scope to use them.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    companion object {
        // 这一段代码只会执行一次
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy {
            // Built from the application context on first access, then reused by inflate2 and
            // inflate.
            LayoutInflater.from(AppTools.getAppContext())
        }
    }

    /**
     * 根据id获取string值,如果id无效let不报错
     */
    fun Int.getString(): String = if (this <= 0) "" else AppTools.getAppContext().getString(this)

    /**
     * A non-positive id returns "" without a lookup; params fill the format placeholders of the
     * string resource.
     */
    fun Int.getString(vararg params: Any): String = if (this <= 0) "" else AppTools.getAppContext().resources.getString(this, *params)

    /**
     * 解析颜色字符串,解析失败或为空时返回default
     */
    @ColorInt
    fun String?.parseColor(@ColorInt default: Int = 0) = try {
        // A null receiver falls back to default; a string Color.parseColor rejects throws, and the
        // catch below returns default.
        this?.let { Color.parseColor(it) } ?: default
    } catch (exception: Throwable) {
        default
    }

    /**
     * 得到颜色,接收者为颜色id
     */
    @ColorInt
    fun Int.getColor(): Int = if (this <= 0) 0 else AppTools.getAppContext().resources.getColor(this)

    /**
     * 根据id获取drawable
     */
    fun Int.getDrawable(): Drawable = AppTools.getAppContext().resources.getDrawable(this)

    /**
     * 根据id获取Dimension
     */
    fun Int.getDimensionPixelSize() = AppTools.getAppContext().resources.getDimensionPixelSize(this)

    /**
     * Uses system display metrics, so 8 dp at density 2.0 gives 16 px; toInt truncates any
     * fraction.
     */
    fun Number.toPx() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()


    fun Int.inflate2(parent: ViewGroup? = null, attachToParent: Boolean = false) = layoutInflater.inflate(this, parent, attachToParent)

    /**
     * The receiver supplies layout params, and the inflated view is cast to the caller's chosen T.
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false) = layoutInflater.inflate(layout, this, attachToParent) as T

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}) = run {
        // ViewModelProvider returns the same instance per owner and class, but configLiveData runs
        // on every call.
        ViewModelProvider(this).get(T::class.java).also(configLiveData)
    }

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}) = run {
        ViewModelProvider(owner).get(T::class.java).also(configLiveData)
    }
}
