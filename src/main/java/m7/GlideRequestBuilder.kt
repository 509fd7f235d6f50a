/*
 * Holds up to six optional Glide hosts (context, activity, fragment activity, platform fragment,
 * support fragment, view) and passes all six to a new RequestBuilder whenever a load or as* method
 * is called. Each of those calls returns a fresh builder, so several requests can share the same
 * hosts. The setters return this so they can be chained, and reset clears all six hosts. register
 * and unregister hand this instance to GlideWith.
 */
package m7

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import java.io.File

class GlideRequestBuilder {
    /**
     * All six hosts start null and stay null until set. The factory methods pass them on
     * unchecked, so nothing here requires any one of them to be set.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: androidx.fragment.app.FragmentActivity? = null
    private var fragment: Fragment? = null
    private var xFragment: androidx.fragment.app.Fragment? = null
    private var view: View? = null

    fun setContext(context: Context): GlideRequestBuilder {
        this.context = context
        return this
    }

    fun getContext(): Context? = context

    fun setActivity(activity: Activity): GlideRequestBuilder {
        this.activity = activity
        return this
    }

    fun getActivity(): Activity? = activity

    fun setFragmentActivity(activity: androidx.fragment.app.FragmentActivity): GlideRequestBuilder {
        this.fragmentActivity = activity
        return this
    }

    fun getFragmentActivity(): androidx.fragment.app.FragmentActivity? = fragmentActivity

    fun setFragment(fragment: Fragment): GlideRequestBuilder {
        this.fragment = fragment
        return this
    }

    fun getFragment(): Fragment? = fragment

    fun setSupportFragment(xFragment: androidx.fragment.app.Fragment): GlideRequestBuilder {
        this.xFragment = xFragment
        return this
    }

    fun getSupportFragment(): androidx.fragment.app.Fragment? = xFragment

    fun setView(view: View): GlideRequestBuilder {
        this.view = view
        return this
    }

    fun getView(): View? = view

    /**
     * Clearing the fields does not affect RequestBuilders that were already created, because each
     * one was given the host references when it was constructed.
     */
    fun reset() {
        context = null
        activity = null
        fragmentActivity = null
        fragment = null
        xFragment = null
        view = null
    }

    fun load(url: String?): RequestBuilder<Drawable> {
        // The constructor takes the support fragment before the platform fragment, which is the
        // reverse of the field order in this class.
        val requestBuilder = RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        // The url may be null and is passed on unchecked. After the source is set, the builder is
        // fixed to the Drawable output type.
        requestBuilder.load(url)
        requestBuilder.asDrawable()
        return requestBuilder
    }

    fun asBitmap(): RequestBuilder<Bitmap> {
        val requestBuilder = RequestBuilder<Bitmap>(context, activity, fragmentActivity, xFragment, fragment, view)
        requestBuilder.asBitmap()
        return requestBuilder
    }

    fun asDrawable(): RequestBuilder<Drawable> {
        val requestBuilder = RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        requestBuilder.asDrawable()
        return requestBuilder
    }

    /**
     * This is typed as Drawable like asDrawable, but it calls asImage on the new builder instead.
     */
    fun asImage(): RequestBuilder<Drawable> {
        val requestBuilder = RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        requestBuilder.asImage()
        return requestBuilder
    }

    fun asFile(): RequestBuilder<File> {
        val requestBuilder = RequestBuilder<File>(context, activity, fragmentActivity, xFragment, fragment, view)
        requestBuilder.asFile()
        return requestBuilder
    }

    /**
     * This passes the host holder itself to GlideWith, not any RequestBuilder created from it.
     */
    fun register() {
        GlideWith.registerRequest(this)
    }

    fun unregister() {
        GlideWith.unregisterRequest(this)
    }
}
