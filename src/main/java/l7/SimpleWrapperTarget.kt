/*
 * Does the same forwarding as the fixed-size variant, but is built on SimpleTarget with no size
 * arguments, so Glide loads at the resource's original size. Each callback except onResourceReady
 * calls the base class before the optional TargetWrapper.
 */
package l7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import p7.TargetWrapper

/**
 * 简单包装的Target
 */
class SimpleWrapperTarget<Z : Any> : SimpleTarget<Z> {
    private val targetWrapper: TargetWrapper<Z>?

    constructor(targetWrapper: TargetWrapper<Z>?) {
        this.targetWrapper = targetWrapper
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        targetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        targetWrapper?.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        // Only the resource is passed on, and the transition argument is ignored.
        targetWrapper?.onResource(resource)
    }

    override fun onStart() {
        super.onStart()
        targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        targetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }
}
