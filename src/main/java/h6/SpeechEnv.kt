package h6

import com.didichuxing.apollo.sdk.Apollo

/** The speech environment: which recognition product id the app uses. */
object SpeechEnv {
    @JvmStatic
    fun useAlternatePid() = Apollo.getToggle("hhdriver_voice_assistant_alternate_pid", false).allow()
}
