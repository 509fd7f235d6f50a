/*
 * Chooses a Glide RequestManager only when its host can still be used, and builds a Drawable
 * request from a source of any type. Each getter returns null instead of a manager when the view
 * is detached, the fragment is being removed or isn't added, or the context resolves to an invalid
 * activity. Callers must check for null before passing the manager to buildRequest.
 */
package xt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.ActivityUtils
import java.io.File

internal class ImageLoader {
    companion object {
        internal fun getRequestManager(view: View): RequestManager? {
            return if (view.isAttachedToWindow) Glide.with(view) else null
        }

        internal fun getRequestManagerFromFragment(fragment: Fragment): RequestManager? {
            return if (!fragment.isRemoving && fragment.isAdded) Glide.with(fragment) else null
        }

        internal fun getRequestManagerFromContext(context: Context): RequestManager? {
            var context: Context? = context
            // The context is resolved first. A null result means the owning activity is invalid,
            // so no manager is created.
            context = unwrapContext(context!!)
            return if (context != null) {
                if (context is FragmentActivity) {
                    Glide.with(context)
                } else if (context is Activity) {
                    Glide.with(context)
                } else {
                    Glide.with(context)
                }
            } else null
        }

        // Returns null when the context belongs to an activity that can no longer be used.
        private fun unwrapContext(context: Context): Context? {
            var context: Context? = context
            // Activity is checked before ContextWrapper because every Activity is also a
            // ContextWrapper. Swapping the two checks would skip the validity check for
            // activities.
            if (context is Activity) {
                if (ActivityUtils.isActivityInvalid(context)) {
                    context = null
                }
            } else if (context is ContextWrapper) {
                // A wrapper that doesn't wrap an activity, such as the application, is returned
                // unchanged.
                if (context.baseContext !is Activity) {
                    return context
                }
                // Only one wrapping level is removed. A wrapper around an activity yields that
                // activity, or null if the activity is invalid.
                context = context.baseContext
                if (ActivityUtils.isActivityInvalid(context as? Activity)) context = null
            }
            return context
        }

        /**
         * Smart casts select the matching Glide load overload for each listed type. Any other
         * value goes to the generic load overload.
         */
        internal fun buildRequest(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            return if (res is String) {
                reqManager.load(res)
            } else if (res is Int) {
                reqManager.load(res)
            } else if (res is File) {
                reqManager.load(res)
            } else if (res is Uri) {
                reqManager.load(res)
            } else if (res is ByteArray) {
                reqManager.load(res)
            } else if (res is Bitmap) {
                reqManager.load(res)
            } else if (res is Drawable) {
                reqManager.load(res)
            } else {
                reqManager.load(res)
            }
        }
    }
}
