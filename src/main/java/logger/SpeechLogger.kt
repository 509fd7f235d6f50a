package logger

import android.util.Log

/** The speech module's log, on when enabled. */
object SpeechLogger {
    @Volatile
    private var enabled = false

    fun enable(on: Boolean) {
        enabled = on
    }

    fun log(msg: String) {
        if (enabled) Log.i("Speech", msg)
    }
}
