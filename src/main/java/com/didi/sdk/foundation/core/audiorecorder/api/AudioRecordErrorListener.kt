package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * This listener is used to receive the error happened during audio recording
 */
interface AudioRecordErrorListener {
    /**
     * The callback will be triggered when any error happened
     */
    fun onRecordError(errCode: Int)
}
