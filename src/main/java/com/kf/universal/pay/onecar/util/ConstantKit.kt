package com.kf.universal.pay.onecar.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ConstantKit {
    /** Loads the image at the URL into the view; a blank URL clears it. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(view)
        }
    }
}
