/*
 * Shows local resources directly or loads URLs; loadUrl without a listener hands the request
 * straight to the view, and with one it routes results through a target so the listener hears the
 * start and any failure.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.didi.sdk.tools.imageloader.ImageLoader
import m7.GlideWrapper
import p7.TargetWrapper

/** An image view that shows a resource or loads a URL through GlideWrapper. */
open class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    fun setImageRes(resId: Int) = setImageResource(resId)

    fun loadResource(resId: Int) {
        // Clears any Glide request on this view first, so a pending URL load can't replace the
        // resource later.
        Glide.with(this).clear(this)
        setImageResource(resId)
    }

    fun load(url: String?) = loadUrl(url)

    fun loadImage(url: String?) = loadUrl(url)

    /** Loads through GlideWrapper; a listener hears the start and a failure. */
    fun loadUrl(url: String?, listener: ImageLoader.LoadListener? = null) {
        val request = GlideWrapper.with(this).load(url)
        if (listener == null) return request.into(this)
        // The listener's Boolean result is not read; on failure this target sets nothing on the
        // view, and only the listener receives the error drawable.
        listener.onLoadStart()
        GlideWrapper.into(request, object : TargetWrapper<Drawable> {
            override fun onResource(resource: Drawable) = setImageDrawable(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onLoadFailed(errorDrawable)
            }
        })
    }
}
