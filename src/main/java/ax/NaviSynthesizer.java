/*
 * Runs a speech engine for one text at a time and buffers its audio chunks so a reader can pull
 * them in index order. startSynthesis clears state and starts the engine; each chunk given to
 * handleChunk reports progress, updates maxIndex and completion, and is stored by absolute index.
 * Readers advance chunkIndex through hasNextChunk and nextChunk, with the chunks map as the shared
 * lock, and message 1 goes to the handler when the reader runs out before completion or a chunk is
 * stored with autoplay off.
 */
package ax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

public class NaviSynthesizer extends SynthesizerBase {
    public int maxIndex;
    public speechengine.SynthesisDriver engine;
    public String text;
    public Handler handler;
    public static FileOutputStream logStream;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public AudioChunk nextChunk() {
        AudioChunk chunk;
        SparseArray<AudioChunk> sparseArray = this.chunks;
        synchronized (sparseArray) {
            if (!this.hasNextChunk()) {
                return null;
            }
            chunk = this.chunks.get(this.chunkIndex + 1);
            ++this.chunkIndex;
            if (!this.hasNextChunk() && !this.complete) {
                this.handler.sendEmptyMessage(1);
            }
        }
        return chunk;
    }

    @Override
    public boolean isFinished() {
        // True only when complete is set and reading has reached the first gap: with keys 1 to 5
        // stored and chunkIndex 5, findMissingIndex returns 6 and 6 - 1 matches.
        return this.complete && this.chunkIndex == this.findMissingIndex(null) - 1;
    }

    public NaviSynthesizer(Context context, SynthesizerConfig config) {
        super(context, config);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void ensureEngine() {
        if (this.engine == null) {
            this.engine = new speechengine.SynthesisDriver(this.context, this.config, this, this.listener);
        }  else {
            engine.reset();
        }
    }

    @Override
    public void reset() {
        this.maxIndex = 0;
        super.reset();
    }

    // A negative index marks the final chunk of the synthesis.
    public final void trackIndex(AudioChunk chunk) {
        if (chunk.index < 0) {
            // Index -7 gives maxIndex 7 and sets complete; onError then fires with code 0 and an
            // empty message.
            this.maxIndex = -chunk.index;
            this.complete = true;
            this.listener.onError(this, 0, "");
        } else if (chunk.index > this.maxIndex) {
            this.maxIndex = chunk.index;
        }
    }

    private void storeChunk(AudioChunk chunk) {
        this.listener.onAudioData(this, chunk.audioData, chunk.index < 0, 0);
        SparseArray<AudioChunk> sparseArray = this.chunks;
        synchronized (sparseArray) {
            // Abs puts the final chunk in its real slot; with autoplay off the key is kept with a
            // null value, so findMissingIndex counts it but hasNextChunk does not.
            this.chunks.put(Math.abs(chunk.index), this.autoPlay ? chunk : null);
        }
        if (!this.autoPlay && !this.complete) {
            this.handler.sendEmptyMessage(1);
        }
    }

    public void startSynthesis(String text) {
        this.reset();
        this.ensureEngine();
        this.engine.setText(text);
        this.engine.startSynthesis();
    }

    // Returns the first index, counting from 1, that is neither in the given set nor stored yet.
    public int findMissingIndex(Set<Integer> excluded) {
        int expected = 1;
        TreeSet<Integer> missing = new TreeSet<Integer>();
        if (excluded != null) {
            missing.addAll(excluded);
        }
        SparseArray<AudioChunk> sparseArray = this.chunks;
        synchronized (sparseArray) {
            for (int i = 0; i < this.chunks.size(); ++i) {
                missing.add(this.chunks.keyAt(i));
            }
        }
        for (Integer idx : missing) {
            // Keys come in ascending order: stored keys {1, 2, 4} match 1 and 2, break at 4 and
            // return 3; no keys returns 1.
            if (expected != idx.intValue()) break;
            ++expected;
        }
        return expected;
    }

    @Override
    public void speakText(String text, boolean flush, String queueName) {
    }

    @Override
    public void speak(String text, String queue2) {
        this.startSynthesis(text);
    }

    @Override
    public void cancel() {
        if (this.engine != null) {
            this.engine.cancel();
        }
    }

    @Override
    public int getQueuedCount() {
        return 0;
    }

    @Override
    public void seek(int offsetMs) {
    }


    @SuppressLint("NewApi")
    public void handleChunk(AudioChunk chunk) {
        SpeechLogger.logI("get audio data length: " + chunk.audioData.length);
        int progress = chunk.progress;
        SpeechLogger.logV("new_progress_callback: " + progress);
        this.listener.onProgress(this, progress);
        // Tracking first sets complete before the final chunk is stored, so storeChunk sends no
        // handler message for it.
        this.trackIndex(chunk);
        this.storeChunk(chunk);
    }
}
