/*
 * Returns a new, empty, thread-safe set of recording duration listeners whenever invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersFactory : () -> MutableSet<AudioRecordDurationListener> {
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        // Adding the same listener twice keeps one entry, as in any Set.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
