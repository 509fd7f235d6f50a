/*
 * Converts dp to pixels, rounded to the nearest pixel: 10dp at density 2.75 gives 28.
 */
package uikit

import android.content.Context

object DisplayUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
