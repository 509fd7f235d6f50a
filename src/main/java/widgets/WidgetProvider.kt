/*
 * Declares a factory that builds a Widget from a Context and a dimEnable flag.
 */
package widgets

import android.content.Context

interface WidgetProvider {
    fun create(context: Context, dimEnable: Boolean): Widget
}
