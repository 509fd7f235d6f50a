/*
 * Callbacks that report either a failure, as a GlideWrapperException, or a ready resource of type
 * R.
 */
package m7

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface RequestListener<R> {
    fun onException(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
}
