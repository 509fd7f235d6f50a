/*
 * Acts as a zero-argument function that builds a new, empty, thread-safe set for login state
 * change listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // The backing ConcurrentHashMap lets listeners be added or removed while another thread
        // iterates.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
