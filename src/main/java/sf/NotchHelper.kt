package sf

import android.app.Activity

object NotchHelper {
    /** Whether the screen has a cutout at the top of the page's window. */
    @JvmStatic
    fun hasNotch(activity: Activity): Boolean =
        activity.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop?.let { it > 0 } ?: false
}
