/*
 * Builds a separate empty set of microphone permission callbacks per invocation, safe for
 * concurrent use.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenersFactory : () -> MutableSet<MicPermissionCheckCallback> {
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        // Set elements are the map's keys, so null is rejected.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
