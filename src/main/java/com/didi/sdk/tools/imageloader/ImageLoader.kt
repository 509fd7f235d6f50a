package com.didi.sdk.tools.imageloader

import android.graphics.drawable.Drawable

class ImageLoader {
    /** Told when an image load starts and when it fails; true means the listener has shown something itself. */
    interface LoadListener {
        fun onLoadStart(): Boolean = false

        fun onLoadFailed(drawable: Drawable?): Boolean = false
    }
}
