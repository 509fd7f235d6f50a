/*
 * Converts whole dp to pixels using the system display density, rounded to the nearest pixel.
 */
package uz

import android.content.res.Resources

object DisplayHelper {
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
