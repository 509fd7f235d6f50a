/*
 * A single shared instance, reached through getInstance, writes info lines to Logcat under the
 * caller's tag.
 */
package t5

import android.util.Log

/** The voice assistant's log. */
class Logger private constructor() {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    companion object {
        private val INSTANCE = Logger()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
