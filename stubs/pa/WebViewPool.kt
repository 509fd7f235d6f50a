// Stand-in for the hybrid container's pool of idle web views: a view handed back is handed out again.
package pa

import sa.HybridWebView

object WebViewPool {
    private val idle = ArrayDeque<HybridWebView>()

    @JvmStatic
    fun acquire(): HybridWebView? = synchronized(idle) { idle.removeFirstOrNull() }

    @JvmStatic
    fun recycle(view: HybridWebView) = synchronized(idle) { idle.addLast(view) }
}
