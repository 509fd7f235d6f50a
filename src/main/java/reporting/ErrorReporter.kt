package reporting

import android.util.Log

/** Reports a misuse that the code can go on from. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String) {
        Log.e("ErrorReporter", message)
    }
}
