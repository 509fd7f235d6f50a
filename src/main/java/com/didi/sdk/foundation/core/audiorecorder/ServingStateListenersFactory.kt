/*
 * Builds a fresh, empty set for travel serving state change listeners on each invocation, usable
 * from several threads at once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ServingStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // The ConcurrentHashMap stores listeners as keys, giving set semantics without external
        // synchronization.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
