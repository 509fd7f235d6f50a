package t5

import android.util.Log

/** The voice assistant's log. */
class VoiceLogger private constructor() {
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    companion object {
        private val INSTANCE = VoiceLogger()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
