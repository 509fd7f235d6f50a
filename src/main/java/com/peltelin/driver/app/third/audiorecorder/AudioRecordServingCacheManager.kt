package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import java.util.concurrent.ConcurrentHashMap

/** The serving recorder's cache: how long each order's recording is extended past its end. */
object AudioRecordServingCacheManager {
    private val extendSeconds = ConcurrentHashMap<String, Long>()

    fun saveExtendDuration(oid: String, baseProductId: Int, seconds: Long) {
        extendSeconds[oid] = seconds
    }

    fun clear() = extendSeconds.clear()

    /** Starts the trip recording of this kind. */
    fun startRecord(type: String) = AudioRecordService.getInstance().startRecord(type)

    /** Seconds to keep recording after the order ends; 0 when none was asked for. */
    fun getExtendDuration(oid: String): Long = extendSeconds[oid] ?: 0L
}
