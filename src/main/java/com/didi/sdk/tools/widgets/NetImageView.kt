package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/** An image view that shows a resource or loads a URL through Glide. */
open class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    fun setImageRes(resId: Int) = setImageResource(resId)

    fun loadResource(resId: Int) {
        Glide.with(this).clear(this)
        setImageResource(resId)
    }

    fun load(url: String?) = loadUrl(url)

    fun loadImage(url: String?) = loadUrl(url)

    fun loadUrl(url: String?, listener: ImageLoader.LoadListener? = null) {
        listener?.onLoadStart()
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
                listener?.onLoadFailed(null) ?: false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
        }).into(this)
    }
}
