/*
 * Callbacks a synthesizer raises with progress values, audio buffers flagged when last, and
 * numeric codes with messages.
 */
package ax;

public abstract interface SynthesisListener {
    public abstract void onProgress(SynthesizerBase synthesizer, int progress);

    public abstract void onAudioData(SynthesizerBase synthesizer, byte[] audioData, boolean isLast, int type);

    public abstract void onError(SynthesizerBase synthesizer, int errorCode, String message);
}
