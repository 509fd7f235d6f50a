package m7

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import android.widget.ImageView

/** GlideWrapper's and the providers' names for one request. */
typealias GlideRequestWrapper<R> = RequestBuilder<R>
typealias RequestBuilderWrapper<R> = RequestBuilder<R>

/** One image request: the host it is bound to, the url to load and the resource type wanted. */
class RequestBuilder<T>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    var url: String? = null
        private set
    var resourceClass: Class<*> = Drawable::class.java
        private set

    fun load(url: String?) = apply { this.url = url }

    fun asDrawable() = apply { resourceClass = Drawable::class.java }

    fun asImage() = asDrawable()

    fun asBitmap() = apply { resourceClass = Bitmap::class.java }

    fun asFile() = apply { resourceClass = File::class.java }

    fun into(imageView: ImageView) = GlideWrapper.into(this, imageView)
}
