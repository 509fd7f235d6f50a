package urlmatch

import android.net.Uri

/**
 * Whether a configured URL pattern covers a URL: "*" covers all, else the pattern is the host and
 * path ("xx.com/xxx"), the path ("/xxx") or the host ("xx.com").
 */
object UrlMatcher {
    @JvmStatic
    fun matches(pattern: String?, uri: Uri): Boolean {
        if (pattern.isNullOrEmpty()) return false
        val authority = uri.authority.orEmpty()
        val path = uri.path.orEmpty()
        return pattern == "*" || pattern == authority + path || (path.isNotEmpty() && pattern == path) || pattern == authority
    }
}
