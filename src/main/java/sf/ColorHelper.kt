package sf

import android.graphics.Color

object ColorHelper {
    /** The colour of a #RRGGBB or #AARRGGBB text, or the fallback when it doesn't parse. */
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int = try {
        Color.parseColor(color)
    } catch (e: RuntimeException) {
        fallback
    }
}
