package o7

import android.widget.ImageView
import m7.GlideRequestBuilder
import m7.GlideRequestWrapper
import p7.TargetWrapper

/** The image loader that GlideWrapper finds through spi.ProviderLoader; its calls hand on to GlideRequestApplier's. */
abstract class BaseProvider : GlideRequestApplier {
    fun <R> into(builder: GlideRequestWrapper<R>, targetWrapper: TargetWrapper<R>) = loadIntoTarget(builder, targetWrapper)

    fun <R> intoImageView(builder: GlideRequestWrapper<R>, imageView: ImageView) = loadIntoImageView(builder, imageView)

    fun <R> preload(builder: GlideRequestWrapper<R>) = applyPreload(builder)

    abstract fun cancel(builder: GlideRequestBuilder)
}
