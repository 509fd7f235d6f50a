// Stand-in for the voice SDK's recognition and wake-up client: it recognizes nothing by itself. It
// keeps whether it listens, and hands the listener only what its server side is given
// (wake-ups, results, volumes, errors).
package com.xiaoju.didispeech.factory;

import com.xiaoju.didispeech.client.DriverSpeechListener;

import java.util.Map;

public class AssistantClient {
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAKE_UP = 1;
    public static final int STATE_ASR = 2;

    private DriverSpeechListener listener;
    private Map params;
    private int state = STATE_IDLE;

    /** Listens for the wake-up word. */
    public synchronized void start(DriverSpeechListener listener, Map params) {
        this.listener = listener;
        this.params = params;
        state = STATE_WAKE_UP;
        listener.configCallBack();
        listener.onEventStatusChange(1001, null);
    }

    /** Recognizes one utterance. */
    public synchronized void startAsr(DriverSpeechListener listener, Map params) {
        this.listener = listener;
        this.params = params;
        state = STATE_ASR;
        listener.configCallBack();
        listener.onEventStatusChange(1001, null);
    }

    public synchronized void stop() {
        if (state == STATE_ASR && listener != null) listener.onEventStatusChange(1005, null);
        state = STATE_IDLE;
    }

    public synchronized void cancel() {
        state = STATE_IDLE;
    }

    public synchronized void release() {
        state = STATE_IDLE;
        listener = null;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized Map getParams() {
        return params;
    }

    /** Server side: the wake-up word was heard (while listening for it). */
    public synchronized void serverWakeUp() {
        if (state == STATE_WAKE_UP && listener != null) listener.onEventStatusChange(2002, null);
    }

    /**
     * Server side: an utterance was recognized (while recognizing), as its text or, for a final
     * result, the map-assistant event it asks for; final ends the recognition.
     */
    public synchronized void serverResult(Object result, boolean isFinal) {
        if (state != STATE_ASR || listener == null) return;
        listener.onEventStatusChange(isFinal ? 1007 : 1006, result);
        if (isFinal) state = STATE_IDLE;
    }

    /** Server side: the recognition failed with this code. */
    public synchronized void serverError(int code) {
        if (state == STATE_IDLE || listener == null) return;
        state = STATE_IDLE;
        listener.onError(code, null);
    }
}
