/*
 * Checks whether either audio backend can be used and, if so, wraps the source chosen by
 * AudioSourceProvider in an AIAssistantVoiceDataSource. Both checks catch any exception and treat
 * it as "unavailable", so callers only ever get a Boolean.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import xf.VoiceDataSourceManager

/**
 * AIAssistantAudioSource 工厂类
 * 负责检测音频数据源是否可用，并创建音频数据源
 */
class AIAssistantAudioSourceFactory {

    /**
     * 检查是否有可用的音频采集服务（AudioRecordService 或 VoiceDataSourceManager）
     * @return 是否有可用的音频数据源
     */
    fun isAudioServiceAvailable(): Boolean {
        val serviceValid = runCatching {
            AudioRecordService.getInstance().isAvailable()
        }.getOrElse { false }

        // Short-circuits: VoiceDataSourceManager is queried only when AudioRecordService reports
        // unavailable or throws.
        return serviceValid || isVoiceDataSourceEnabled()
    }

    /**
     * 检测 VoiceDataSourceManager 提供的音频数据源是否可用，出错时视为不可用
     */
    fun isVoiceDataSourceEnabled(): Boolean {
        return runCatching {
            VoiceDataSourceManager.getInstance().isAvailable()
        }.getOrElse { false }
    }

    /**
     * 创建音频数据源
     * 通过 AudioSourceProvider 获取可用音频源，并包装成 AIAssistantVoiceDataSource
     * @return VoiceDataSource 实例，如果没有任何可用的音频源则返回 null
     */
    fun createVoiceDataSource(): VoiceDataSource? {
        // The factory passes itself to the provider; a null result means no usable source.
        val currentAudioSource = AudioSourceProvider.create(this) ?: return null
        return AIAssistantVoiceDataSource(currentAudioSource)
    }
}
