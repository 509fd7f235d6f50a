/*
 * Creates a new, empty, concurrent set of upload listeners on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersFactory : () -> MutableSet<AudioRecordUploadListener> {
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        // Adding null throws, and iterating never throws ConcurrentModificationException.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
