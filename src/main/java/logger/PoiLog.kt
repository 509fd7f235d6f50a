package logger

import android.util.Log

/** The address picker's log. */
object PoiLog {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
