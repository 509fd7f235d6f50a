/*
 * Changes one Activity window's brightness.
 */
package uz

import android.app.Activity

object ScreenHelper {
    /** Sets the page's screen brightness, 0 to 255. */
    @JvmStatic
    fun setBrightness(activity: Activity, brightness: Int) {
        // Without a window, nothing changes.
        val window = activity.window ?: return
        // The value is clamped, then scaled to a fraction: 300 becomes 1.0 and 128 about 0.502.
        // Assigning the attributes back makes the window apply them.
        window.attributes = window.attributes.apply { screenBrightness = brightness.coerceIn(0, 255) / 255f }
    }
}
