/*
 * Turns an HTML string into styled text using the legacy parsing mode.
 */
package sf

import android.text.Html

object HtmlHelper {
    @JvmStatic
    fun fromHtml(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
