// Stand-in for the hybrid container's log: writes to logcat.
package log

import android.util.Log

object HybridLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
