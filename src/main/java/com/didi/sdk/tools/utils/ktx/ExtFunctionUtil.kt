/*
 * Turns resource IDs, color strings and dp values into strings, colors, drawables and pixels,
 * inflates layouts and fetches ViewModels. The helpers are member extensions, so they are callable
 * only where an ExtFunctionUtil instance is in scope as a receiver, such as inside
 * with(ExtFunctionUtil()).
 */
package com.didi.sdk.tools.utils.ktx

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
    @JvmStatic
    private val layoutInflater by lazy {
      LayoutInflater.from(AppContext.get())
    }
  }

  fun Int.getStringById(): String {
    // IDs of zero or below return an empty string without a lookup; getStringFormatted and
    // getColor3 use the same guard, with 0 as getColor3's fallback.
    return if (this > 0) AppContext.get().getString(this) else ""
  }

  fun Int.getStringFormatted(vararg params: Any): String {
    return if (this > 0) AppContext.get().resources.getString(this, *params) else ""
  }

  @ColorInt
  fun Int.getColor3(): Int {
    return if (this > 0) AppContext.get().resources.getColor(this) else 0
  }

  @ColorInt
  fun String?.parseColor(@ColorInt default: Int = 0): Int =
    if (this == null) default else runCatching { Color.parseColor(this) }.getOrElse { default }

  fun Int.getDrawableRes(): Drawable {
    return AppContext.get().resources.getDrawable(this)
  }

  fun Number.toPx(): Int {
    // Uses system display metrics; at density 2.0, 10 dp gives 20 px, with fractions truncated.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
  }

  fun Int.getDimensionPixel(): Int {
    return AppContext.get().resources.getDimensionPixelSize(this)
  }

  fun Int.inflate3(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
  ) = layoutInflater.inflate(this, parent, attachToParent)

  fun <T : View> ViewGroup.inflateView(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
    @Suppress("UNCHECKED_CAST")
    return layoutInflater.inflate(layout, this, attachToParent) as T
  }

  inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
    // An existing instance in the owner's store is returned, so configLiveData runs again on
    // reused ViewModels.
    val viewModel = ViewModelProvider(this)[T::class.java]
    viewModel.configLiveData()
    return viewModel
  }

  inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
    val viewModel = ViewModelProvider(owner)[T::class.java]
    viewModel.configLiveData()
    return viewModel
  }
}
