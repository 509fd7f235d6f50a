// Stand-in for the speech SDK's synthesizer: hands each text on to android.speech.tts.TextToSpeech
// and reports its progress to the listener given with that text.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {
    public static final int ERR_ENGINE_RELEASED = 2001;

    private final TextToSpeech tts;
    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, SpeechSynthesizerListener> pending = new ConcurrentHashMap<>();
    private final SpeechSynthesizerListener defaultListener;
    private int nextUtterance;
    private boolean released;

    private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.defaultListener = listener;
        this.tts = new TextToSpeech(context.getApplicationContext(), status -> { });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                SpeechSynthesizerListener l = pending.get(id);
                if (l != null) l.onSpeechStart(SpeechSynthesizer.this);
            }

            @Override
            public void onDone(String id) {
                SpeechSynthesizerListener l = pending.remove(id);
                if (l != null) l.onSpeechFinish(SpeechSynthesizer.this);
            }

            @Override
            public void onError(String id) {
                SpeechSynthesizerListener l = pending.remove(id);
                if (l != null) l.onError(SpeechSynthesizer.this, new SpeechError(-1, "tts error"));
            }
        });
    }

    public static SpeechSynthesizer newInstance(int type, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void setParam(String key, Object value) {
        params.put(key, value);
        if ("spd".equals(key) && value != null) tts.setSpeechRate(Integer.parseInt(value.toString()) / 100f);
    }

    public int initEngine() {
        return released ? ERR_ENGINE_RELEASED : 0;
    }

    public boolean isPlaying() {
        return tts.isSpeaking();
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        if (released) return ERR_ENGINE_RELEASED;
        String id = "utt-" + (++nextUtterance);
        SpeechSynthesizerListener l = listener != null ? listener : defaultListener;
        pending.put(id, l);
        l.onStartWorking(this);
        Bundle bundle = new Bundle();
        Object vol = params.get("vol");
        if (vol != null) bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, Integer.parseInt(vol.toString()) / 100f));
        Object stream = params.get("param_stream_type");
        if (stream instanceof Integer) bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, (Integer) stream);
        int code = tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, id);
        if (code != TextToSpeech.SUCCESS) pending.remove(id);
        return code == TextToSpeech.SUCCESS ? 0 : code;
    }

    /** The domain voice is the same engine here. */
    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return synthesizeAndSpeak(text, true, listener);
    }

    public void cancel() {
        tts.stop();
        for (String id : pending.keySet()) {
            SpeechSynthesizerListener l = pending.remove(id);
            if (l != null) l.onCancel(this);
        }
    }

    public void releaseSynthesizer() {
        cancel();
        released = true;
        tts.shutdown();
    }
}
