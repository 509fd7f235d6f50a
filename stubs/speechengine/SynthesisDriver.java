// Stand-in for the speech SDK's synthesis driver: runs a text through the embedded engine
// (bx.TtsEngineProxy) and hands the synthesizer its chunks; the engine stand-in renders no audio, so a
// synthesis ends with one empty last chunk, or with the engine's error.
package speechengine;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import ax.AudioChunk;
import ax.NaviSynthesizer;
import ax.SynthesisListener;
import bx.TtsEngineProxy;
import java.io.UnsupportedEncodingException;

public class SynthesisDriver {
    private final NaviSynthesizer synthesizer;
    private final SynthesisListener listener;
    private String text;
    private volatile boolean cancelled;

    public SynthesisDriver(Context context, SynthesizerConfig config, NaviSynthesizer synthesizer, SynthesisListener listener) {
        this.synthesizer = synthesizer;
        this.listener = listener;
    }

    public void reset() {
        text = null;
        cancelled = false;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Cancels the synthesis running. */
    public void cancel() {
        cancelled = true;
    }

    public void startSynthesis() {
        TtsEngineProxy engine = TtsEngineProxy.getInstance();
        long[] handle = new long[1];
        int code = engine.initEngine("", "", "", handle, "");
        try {
            if (code == 0) code = engine.synthesize(handle[0], text == null ? "" : text, 0);
        } catch (UnsupportedEncodingException e) {
            code = bx.TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
        } finally {
            engine.uninitEngine(handle[0]);
        }
        if (cancelled) return;
        if (code != 0) {
            if (listener != null) listener.onError(synthesizer, engine.convertErrorCode(code), "synthesis failed");
            return;
        }
        AudioChunk last = new AudioChunk();
        last.index = -1;
        last.audioData = new byte[0];
        last.progress = 100;
        synthesizer.handleChunk(last);
    }
}
