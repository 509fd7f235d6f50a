package ac

import java.net.HttpURLConnection

object HttpUtil {
    @JvmStatic
    fun setRequestHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
    }

    /** One value per header name (multiple values joined by ", "); the status line (null name) is left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>): Map<String, String> =
        fields.filterKeys { it != null }.map { (k, v) -> k!! to v.joinToString(", ") }.toMap()
}
