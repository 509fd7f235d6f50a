package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * This listener is used to listen to the state changes of audio recording. This listener is meant to be sticky.
 *
 * @see AudioRecordStateListener
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener
