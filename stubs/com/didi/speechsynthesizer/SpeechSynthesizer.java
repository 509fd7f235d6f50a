// Stand-in for the speech SDK's synthesizer: synthesizes each text through the SDK's own parts
// (ax.NaviSynthesizer over bx.TtsEngineProxy) and writes its audio to player.AudioTrackPlayer; the
// embedded engine renders no audio here, so the voice itself is android.speech.tts.TextToSpeech,
// and the progress goes to the listener given with that text.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ax.NaviSynthesizer;
import ax.SynthesisListener;
import ax.SynthesizerBase;
import player.AudioTrackPlayer;

public class SpeechSynthesizer {
    public static final int ERR_ENGINE_RELEASED = 2001;

    private final TextToSpeech tts;
    private final NaviSynthesizer synthesizer;
    private AudioTrackPlayer player;
    private int synthesisError;
    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, SpeechSynthesizerListener> pending = new ConcurrentHashMap<>();
    private final SpeechSynthesizerListener defaultListener;
    private int nextUtterance;
    private boolean released;

    private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.defaultListener = listener;
        this.synthesizer = new NaviSynthesizer(context, new SynthesizerConfig());
        synthesizer.setAutoPlay(true);
        synthesizer.setHandler(new Handler(Looper.getMainLooper()));
        synthesizer.setListener(new SynthesisListener() {
            @Override
            public void onProgress(SynthesizerBase s, int progress) {
            }

            @Override
            public void onAudioData(SynthesizerBase s, byte[] audioData, boolean isLast, int type) {
            }

            @Override
            public void onError(SynthesizerBase s, int errorCode, String message) {
                synthesisError = errorCode;
            }
        });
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
        int synthesized = synthesize(text);
        if (synthesized != 0) return synthesized;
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

    /** Runs the text through the synthesizer and writes its chunks to the audio track; the engine's error code, or 0. */
    private synchronized int synthesize(String text) {
        synthesisError = 0;
        synthesizer.speak(text, null);
        if (synthesisError != 0) return synthesisError;
        if (player == null) {
            Object stream = params.get("param_stream_type");
            player = new AudioTrackPlayer(stream instanceof Integer ? (Integer) stream : AudioManager.STREAM_MUSIC);
        }
        player.play();
        while (synthesizer.hasNextChunk()) {
            player.writeAudio(synthesizer.nextChunk().audioData);
        }
        return 0;
    }

    /** The domain voice is the same engine here. */
    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return synthesizeAndSpeak(text, true, listener);
    }

    public void cancel() {
        synthesizer.cancel();
        if (player != null) player.stop();
        tts.stop();
        for (String id : pending.keySet()) {
            SpeechSynthesizerListener l = pending.remove(id);
            if (l != null) l.onCancel(this);
        }
    }

    public void releaseSynthesizer() {
        cancel();
        released = true;
        if (player != null) player.release();
        tts.shutdown();
    }
}
