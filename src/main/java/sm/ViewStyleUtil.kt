package sm

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Styles views from colours that the server gives.
 */
object ViewStyleUtil {
    /**
     * A left-to-right gradient from start to end with the given corner radius; an unparsable colour
     * keeps the fallback drawable.
     */
    @JvmStatic
    fun setGradientBackground(view: View, fallbackRes: Int, vertical: Boolean, radius: Int, start: String?, end: String?) {
        try {
            view.background = GradientDrawable(
                if (vertical) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(start), Color.parseColor(end))
            ).apply { cornerRadius = radius.toFloat() }
        } catch (e: RuntimeException) {
            view.setBackgroundResource(fallbackRes)
        }
    }
}
