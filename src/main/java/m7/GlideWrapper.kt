/*
 * Starts image requests from a context, fragment, activity or view, and passes builder operations
 * on to one BaseProvider found through ProviderLoader. The provider is looked up once, when the
 * object is first used, and each forwarding method calls it directly.
 */
package m7

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import spi.ProviderLoader
import kotlin.jvm.JvmStatic
import o7.BaseProvider
import p7.TargetWrapper

object GlideWrapper {

    /**
     * Set only by loadProvider; if the loader returns no provider, it stays unassigned and each
     * forwarding call throws UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider: BaseProvider

    /**
     * Each overload starts from a new GlideRequestBuilder, so separate calls never share a
     * builder.
     */
    @JvmStatic
    fun with(context: Context) = GlideRequestBuilder().setContext(context)

    @JvmStatic
    fun with(xFragment: Fragment) = GlideRequestBuilder().setSupportFragment(xFragment)

    @JvmStatic
    fun with(fragment: android.app.Fragment) = GlideRequestBuilder().setFragment(fragment)

    @JvmStatic
    fun with(activity: Activity) = GlideRequestBuilder().setActivity(activity)

    @JvmStatic
    fun with(activity: FragmentActivity) = GlideRequestBuilder().setFragmentActivity(activity)

    @JvmStatic
    fun with(view: View) = GlideRequestBuilder().setView(view)

    init {
        loadProvider()
    }

    // The last provider found is the one used.
    private fun loadProvider() {
        for (provider in ProviderLoader.load(BaseProvider::class.java)) {
            sBaseProvider = provider
        }
    }

    fun applyTransitionOptions(builder: GlideRequestBuilder) {
        sBaseProvider.applyTransitionOptions(builder)
    }

    fun cancel(builder: GlideRequestBuilder) {
        sBaseProvider.cancel(builder)
    }

    fun <R : Any?> into(builder: GlideRequestWrapper<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.into(builder, targetWrapper)
    }

    /**
     * ImageView targets go to intoImageView, while the TargetWrapper overload above goes to into.
     */
    fun <R : Any?> into(builder: GlideRequestWrapper<R>, imageView: ImageView) {
        sBaseProvider.intoImageView(builder, imageView)
    }

    fun <R : Any?> preload(builder: GlideRequestWrapper<R>) {
        sBaseProvider.preload(builder)
    }
}
