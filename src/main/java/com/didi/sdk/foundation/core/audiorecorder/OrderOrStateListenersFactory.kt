/*
 * Produces a fresh concurrent set for order or state change listeners each time the object is
 * invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderOrStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Iteration is weakly consistent: listeners added mid-loop may or may not be seen.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
