/*
 * Creates a new concurrent set to hold TtsListener instances each time the object is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // Sets from separate calls are independent, so a listener added to one is absent from
        // another.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
