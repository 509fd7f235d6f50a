// The assistant's audio sources: the one given to xf.VoiceDataSourceManager, wrapped for the assistant.
package com.didi.sdk.business.core.ai_assistant.record

import xf.VoiceDataSourceManager

/** PCM audio read into [buffer]; the count read, or -1 at the end. */
interface VoiceDataSource {
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
}

/** The assistant's data source over the chosen one. */
class AIAssistantVoiceDataSource(private val source: VoiceDataSource) : VoiceDataSource {
    override fun read(buffer: ByteArray, offset: Int, length: Int) = source.read(buffer, offset, length)
}

object AudioSourceProvider {
    /** The source given to VoiceDataSourceManager, or null when there is none. */
    @JvmStatic
    fun create(factory: AIAssistantAudioSourceFactory): VoiceDataSource? =
        if (factory.isVoiceDataSourceEnabled()) VoiceDataSourceManager.getInstance().source else null
}
