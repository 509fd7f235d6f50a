/*
 * Shared state for synthesizers that are also their own AudioQueue: chunks keyed by index, the
 * read position chunkIndex, and complete and autoPlay flags. Several interface methods are left as
 * no-ops or return 0 or null.
 */
package ax;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

public abstract class SynthesizerBase implements Synthesizer, AudioQueue {
    public SynthesisListener listener;
    public Context context;
    public SynthesizerConfig config;
    public boolean complete;
    public int chunkIndex;
    public SparseArray<AudioChunk> chunks;
    public boolean autoPlay = false;
    public static boolean enabled = true;

    public SynthesizerBase(Context context, SynthesizerConfig config) {
        // Called first so chunks exists; a subclass override of reset runs here too, before the
        // subclass constructor body.
        reset();
        this.context = context;
        this.config = config;
    }

    public int checkText(String text) {
        return 0;
    }

    public int drain(boolean force) {
        return 0;
    }

    public void release() {

    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }


    public void feed(byte[] data) {

    }

    public boolean hasNextChunk() {
        synchronized (chunks) {
            // Reading starts at index 1 since chunkIndex begins at 0; a key stored with a null
            // value counts as absent.
            return chunks.get(chunkIndex + 1) != null;
        }
    }

    public void speakWithOptions(String text, boolean flush, String queueName, String queueClass, String enqueueClass) {
        speakText(text, flush, queueName);
    }

    public void stop() {

    }

    public AudioQueue getAudioQueue() {
        return null;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void reset() {
        chunkIndex = 0;
        complete = false;
        // Created once and afterwards only cleared, so the object used as the lock stays the same.
        if (chunks == null) {
            chunks = new SparseArray<>();
        } else {
            synchronized (chunks) {
                chunks.clear();
            }
        }
    }
}
