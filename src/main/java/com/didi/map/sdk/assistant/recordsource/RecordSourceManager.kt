package com.didi.map.sdk.assistant.recordsource

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService

/** Whether the microphone is already taken by the trip recorder, so the assistant must not open it. */
object RecordSourceManager {
    @JvmStatic
    fun isOuterRecording() = AudioRecordService.getInstance().isRecording()
}
