package com.didi.sdk.foundation.core.audiorecorder.api

/** Told when recording starts, stops, pauses and resumes. */
interface AudioRecordStateListener {
    fun onAudioRecordStart()

    fun onAudioRecordStop()

    fun onAudioRecordPause()

    fun onAudioRecordResume()
}

/** Told when a finished recording file is ready to upload. */
interface AudioRecordUploadListener {
    fun onAudioRecordUpload(path: String)
}

/** The result of a microphone permission check. */
interface MicPermissionCheckCallback {
    fun onGranted()

    fun onDenied()
}

/**
 * Where a microphone check comes from: 0 default, 1 before going online, 2 listening for orders,
 * 3 serving an order, 4 trip ended, 5 from H5, 6 AI assistant voice input.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MicPermissionCheckScene
