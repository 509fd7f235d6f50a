package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * This listener is used to receive the duration of audio recording.
 */
interface AudioRecordDurationListener {
    /**
     * Called with the current recording duration, passed as an Int.
     */
    fun onRecordDuration(duration: Int)
}
