/*
 * Declares the steps a caller applies to a Glide request builder: request options, transition
 * options, preloading, and loading the result into a target wrapper or an ImageView.
 */
package o7

import android.widget.ImageView
import i00.ApiMarker
import m7.GlideRequestBuilder
import m7.RequestBuilderWrapper
import p7.TargetWrapper

/**
 * Minimal abstraction over Glide's RequestBuilder calls.
 */
@ApiMarker
interface GlideRequestApplier {
    fun applyRequestOptions(builder: GlideRequestBuilder)

    fun applyTransitionOptions(builder: GlideRequestBuilder)

    /**
     * The shared type parameter R makes the builder's resource type match the target's, so a
     * mismatched pair will not compile.
     */
    fun <R> loadIntoTarget(
        builder: RequestBuilderWrapper<R>,
        targetWrapper: TargetWrapper<R>
    )

    fun <R> applyPreload(builder: RequestBuilderWrapper<R>)

    fun <R> loadIntoImageView(
        requestBuilder: RequestBuilderWrapper<R>,
        imageView: ImageView
    )
}
