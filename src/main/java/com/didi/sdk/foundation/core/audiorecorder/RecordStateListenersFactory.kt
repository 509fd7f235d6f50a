/*
 * Supplies a new thread-safe set of recording state listeners every time it is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersFactory : () -> MutableSet<AudioRecordStateListener> {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        // Adding a null listener makes add throw NullPointerException.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
