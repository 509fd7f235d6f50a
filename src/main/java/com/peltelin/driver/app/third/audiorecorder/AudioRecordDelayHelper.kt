/*
 * Decides whether a recording start must wait for the OneSdk collector. When the toggle is on, the
 * recording service is idle and the collector is recording, it defers startRecord until the
 * collector finishes. It reports a tracking event with finished 0 when deferring and 1 when the
 * deferred start runs.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService

import onesdk.OneSdkAudioCollector

object AudioRecordDelayHelper {

    // voice_collect_status：1 为 onesdk 正在录音，0 为 onesdk 未在录音
    // voice_collect_finished：1 为采集结束并正常启动录音，0 为采集进行中开始录音
    private fun reportCollectStatus(finished: Int) {
        // voice_collect_status is read at report time, so the finished=1 event shows the
        // collector's state from inside the doOnFinish callback.
        val map = HashMap<String, Any>()
        map["voice_collect_finished"] = finished
        map["voice_collect_status"] = if (OneSdkAudioCollector.isRecording()) 1 else 0
        BusinessTracker.getInstance().trackEvent("tech_voice_collect_check", map)
    }

    private fun isCollectCheckEnabled(): Boolean {
        return ToggleService.getInstance().getToggle("hhdriver_voice_collect_check_logic_control", false)
            .isEnabled()
    }

    /**
     * Returns false when the caller should start recording itself. Returns true when the start has
     * been handed to doOnFinish. For example, toggle on, service idle and collector recording
     * gives true.
     */
    fun delayStartRecord(type: String): Boolean {
        // 开关未开启时不做延迟判断
        if (!isCollectCheckEnabled()) return false

        // serving 未在录音且 onesdk 正在录音时，等待 onesdk 录音结束后再开始录音
        if (AudioRecordService.getInstance().isRecording() || !OneSdkAudioCollector.isRecording()) return false
        AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, startRecord delay： $type，wait onesdk audio finish, then start record")

        // The 0 event is sent before the callback is registered, so it is tracked ahead of the
        // matching 1 event.
        reportCollectStatus(0)
        // The type is captured, so the deferred start uses the same type the caller asked for.
        OneSdkAudioCollector.doOnFinish {
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> onesdk audio finished, ready start record")
            reportCollectStatus(1)
            AudioRecordServingCacheManager.startRecord(type)
        }

        return true
    }
}
