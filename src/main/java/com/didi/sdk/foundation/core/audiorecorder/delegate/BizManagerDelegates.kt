/*
 * Wrappers that hold a supplier instead of a manager and call it in every method, so the current
 * manager is always used. When the supplier returns null, the queries answer false and clearCache
 * does nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/** The app's managers, fetched on each call; a missing manager answers false. */
internal class BizPassportManagerDelegate(private val acquire: () -> BizPassportManager?) {
    fun isLogin() = acquire()?.isLogin() ?: false
}

internal class BizOnlineStateManagerDelegate(private val acquire: () -> BizOnlineStateManager?) {
    /**
     * With no online manager yet, isOnline() is false, the same as being offline.
     */
    fun isOnline() = acquire()?.isOnline() ?: false

    fun hasRecordCache() = acquire()?.hasRecordCache() ?: false

    fun clearCache() {
        acquire()?.clearCache()
    }
}

internal class BizOrderServingManagerDelegate(private val acquire: () -> BizOrderServingManager?) {
    fun isServing() = acquire()?.isServing() ?: false
}
