/*
 * Three log helpers: TtsLog writes under tag Tts, with i and info doing the same; TtsLogger writes
 * debug lines under TtsEngine; LogUtil forwards to TtsLog.
 */
package tp

import android.util.Log

/** The TTS module's log: tag "Tts". */
object TtsLog {
    private const val TAG = "Tts"

    @JvmStatic fun i(msg: String) { Log.i(TAG, msg) }

    @JvmStatic fun info(msg: String) { Log.i(TAG, msg) }

    /**
     * JvmOverloads lets Java callers pass only a message, and the throwable is then null.
     */
    @JvmStatic @JvmOverloads fun error(msg: String, t: Throwable? = null) { Log.e(TAG, msg, t) }
}

object TtsLogger {
    @JvmStatic fun d(msg: String) { Log.d("TtsEngine", msg) }
}

object LogUtil {
    @JvmStatic fun error(msg: String) { TtsLog.error(msg) }
}
