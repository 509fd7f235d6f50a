package mb

import android.content.Context
import org.json.JSONObject

/** A business's settings for its pages: URL rewriting, interception, performance reports, user agent, headers. */
interface FusionBusinessSetting {
    fun fuseUrl(url: String): String?
    fun shouldIntercept(context: Context, url: String): Boolean
    fun reportPerformance(url: String, performance: JSONObject)
    fun userAgent(): String?
    fun extraHeaders(): Map<String, String>?
}
