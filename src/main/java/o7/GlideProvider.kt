package o7

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import l7.CustomWrapperTarget
import m7.GlideRequestBuilder
import m7.GlideWith
import m7.RequestBuilder
import m7.RequestBuilderWrapper
import p7.TargetWrapper

/** Loads through Glide, bound to the request's host; registered in META-INF/services/o7.BaseProvider. */
class GlideProvider : BaseProvider() {

    private fun requestManager(b: RequestBuilder<*>): RequestManager = when {
        b.supportFragment != null -> Glide.with(b.supportFragment)
        b.fragmentActivity != null -> Glide.with(b.fragmentActivity)
        b.activity != null -> Glide.with(b.activity)
        b.fragment != null -> @Suppress("DEPRECATION") Glide.with(b.fragment)
        b.view != null -> Glide.with(b.view)
        else -> Glide.with(b.context!!)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> request(b: RequestBuilder<R>) = requestManager(b).`as`(b.resourceClass as Class<R>).load(b.url)

    // GlideRequestBuilder carries no request or transition options, so Glide's defaults stand.
    override fun applyRequestOptions(builder: GlideRequestBuilder) {}

    override fun applyTransitionOptions(builder: GlideRequestBuilder) {}

    // Glide hands on only non-null resources, which the l7 targets' bound says.
    @Suppress("UNCHECKED_CAST")
    override fun <R> loadIntoTarget(builder: RequestBuilderWrapper<R>, targetWrapper: TargetWrapper<R>) {
        val target = CustomWrapperTarget(targetWrapper as TargetWrapper<Any>, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        request(builder as RequestBuilder<Any>).into(target)
    }

    override fun <R> applyPreload(builder: RequestBuilderWrapper<R>) {
        request(builder).preload()
    }

    override fun <R> loadIntoImageView(requestBuilder: RequestBuilderWrapper<R>, imageView: ImageView) {
        request(requestBuilder).into(imageView)
    }

    /** Clears the load into the builder's view, if it has one, and forgets the builder. */
    override fun cancel(builder: GlideRequestBuilder) {
        builder.getView()?.let { Glide.with(it).clear(it) }
        GlideWith.unregisterRequest(builder)
    }
}
