// Stand-in for the speech SDK's native offline synthesis engine (a whole engine, not rebuilt): it keeps
// its engine handles, their parameters and model types, and checks them, but renders no audio; speech
// is spoken through android.speech.tts.TextToSpeech by SpeechSynthesizer.
package com.didi.speechsynthesizer.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import bx.OnNewDataListener;
import bx.TtsConstants;

public final class EmbeddedSynthesizerEngine {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Map<Integer, Long>> ENGINES = new ConcurrentHashMap<>();
    private static final Map<Long, String> MODELS = new ConcurrentHashMap<>();
    private static final Map<Long, String> DOMAINS = new ConcurrentHashMap<>();
    private static volatile OnNewDataListener listener;

    private EmbeddedSynthesizerEngine() {
    }

    public static int getVersion() {
        return 1;
    }

    public static int ddTTSEngineInit(byte[] paramInfo, byte[] dataDir, long[] engine) {
        if (engine == null || engine.length == 0) return TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
        long handle = NEXT.getAndIncrement();
        ENGINES.put(handle, new ConcurrentHashMap<>());
        engine[0] = handle;
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int ddTTSEngineUninit(long engine) {
        MODELS.remove(engine);
        DOMAINS.remove(engine);
        return ENGINES.remove(engine) != null ? TtsConstants.ErrorCodes.TTS_ERR_NONE : TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
    }

    public static int ddTTSSetParam(long engine, int paramId, long value) {
        Map<Integer, Long> params = ENGINES.get(engine);
        if (params == null) return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        params.put(paramId, value);
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int refresh(long engine, String modelType) {
        if (!ENGINES.containsKey(engine)) return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        MODELS.put(engine, modelType == null ? "" : modelType);
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    /** No model is bundled here: every model file counts as not matching. */
    public static int checkModelMd5(String md5) {
        return TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
    }

    public static String getModelConfig(String configKey) {
        return "";
    }

    /** Checks the text and the engine; renders no audio, so the data listener hears nothing. */
    public static int ddTTSSynthesis(long engine, byte[] text, int length, int mode) {
        if (!ENGINES.containsKey(engine)) return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        if (text == null || length <= 0) return TtsConstants.ErrorCodes.TTS_ERR_NO_TEXT;
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int ddDoMaininit(String modelDir, long engine) {
        if (!ENGINES.containsKey(engine)) return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        DOMAINS.put(engine, modelDir == null ? "" : modelDir);
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int ddDoMainUninit(long engine) {
        return DOMAINS.remove(engine) != null ? TtsConstants.ErrorCodes.TTS_ERR_NONE : TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
    }

    /** The engine's codes are the SDK's, shifted past the SDK's own range. */
    public static int convertEngineErrorToSDKError(int error) {
        return error == TtsConstants.ErrorCodes.TTS_ERR_NONE ? 0 : 2000 + error;
    }

    public static void setOnNewDataListener(OnNewDataListener l) {
        listener = l;
    }
}
