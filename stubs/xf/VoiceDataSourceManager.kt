// Stand-in for the voice SDK's audio source registry: holds only the audio source it is given.
package xf

import com.didi.sdk.business.core.ai_assistant.record.VoiceDataSource

class VoiceDataSourceManager private constructor() {
    @Volatile
    var source: VoiceDataSource? = null

    fun isAvailable() = source != null

    companion object {
        private val instance = VoiceDataSourceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
