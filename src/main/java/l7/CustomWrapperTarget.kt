/*
 * Adapts a fixed-size Glide CustomTarget to an optional TargetWrapper. Start, stop, destroy,
 * load-start and load-failed run the base class first and then the wrapper. The clear and resource
 * callbacks go only to the wrapper. With a null wrapper, only the base-class work runs.
 */
package l7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import p7.TargetWrapper

/**
 * 自定义包装
 */
class CustomWrapperTarget<T : Any> : CustomTarget<T> {
    private val targetWrapper: TargetWrapper<T>?

    constructor(targetWrapper: TargetWrapper<T>?, width: Int, height: Int) : super(width, height) {
        this.targetWrapper = targetWrapper
    }

    override fun onLoadCleared(placeholder: Drawable?) {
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

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        // The transition is dropped, and the wrapper receives only the resource.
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
