package p7

import android.graphics.drawable.Drawable

/** The callbacks of one load, handed on by the Glide targets in l7. Only the resource must be handled. */
interface TargetWrapper<R> {
    fun onResource(resource: R)

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
