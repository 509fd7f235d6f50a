package com.didi.sdk.business.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports that a message was shown (or acted on) to the tracker, and plays and stops the voice
 * clips of such messages through the voice player.
 */
public final class ExposureTracker {

    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    /** type 1 means shown; a message without id is not reported. */
    public void report(String msgId, int type) {
        if (msgId == null || msgId.isEmpty()) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("msg_id", msgId);
        params.put("type", type);
        BusinessTracker.getInstance().trackEvent("hh_msg_exposure", params);
    }

    public int play(byte[] voiceData, @TtsPlayer.Priority int priority, TtsPlayer.PlayListener listener, String msgId, String extInfo) {
        return TtsPlayer.getInstance().play(voiceData, priority, listener, msgId, extInfo);
    }

    public void stop(int taskId) {
        TtsPlayer.getInstance().stop(taskId);
    }
}
