/*
 * play hands the text to TtsPlayer with the task's hashCode as id, then blocks on a one-count
 * latch. The speech callbacks or onCancel release that latch, so the worker thread is held until
 * this text ends. The listener given at construction hears the end under the same id. onDiscard
 * reports an error for a discarded task.
 */
package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A text to speak through TtsPlayer; play waits until it has been spoken, stopped or failed. The
 * listener hears its end (finished, or failed when it could not be spoken or was discarded).
 */
public class TextTask extends Task<String, Boolean> {
    private final String text;
    /**
     * Counted down by onError, onFinish or onCancel; the first one releases play, and later calls
     * have no effect.
     */
    private final CountDownLatch ended = new CountDownLatch(1);
    private volatile boolean spoken;
    /**
     * Set only while play runs, so onCancel stops the engine only for a task that is speaking.
     */
    private volatile boolean playing;
    private final TtsPlayer.Listener listener;

    public TextTask(String text, Priority priority) {
        this(text, priority, null);
    }

    public TextTask(String text, Priority priority, TtsPlayer.Listener listener) {
        super("text", priority);
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    /** True when the text was spoken to its end. */
    public boolean isSpoken() {
        return spoken;
    }

    @Override
    public void play() {
        // A task cancelled before it starts returns without speaking and without calling the
        // listener.
        if (isCancelled()) return;
        playing = true;
        boolean taken = TtsPlayer.INSTANCE.speak(text, hashCode(), new TtsPlayer.Listener() {
            @Override
            public void onStart(int id) {
            }

            @Override public void onError(int id) {
                ended.countDown();
                if (listener != null) listener.onError(id);
            }
            @Override public void onFinish(int id) {
                // A cancel that lands before the finish callback leaves spoken false.
                spoken = !isCancelled();
                ended.countDown();
                if (listener != null) listener.onFinish(id);
            }
        });
        try {
            // Waits only when speak accepted the text; otherwise play returns at once. After ten
            // minutes with no callback, play returns anyway.
            if (taken) ended.await(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again after await cleared it, so the worker thread can still
            // see it.
            Thread.currentThread().interrupt();
        } finally {
            playing = false;
        }
    }

    @Override
    public void onDiscard() {
        super.onDiscard();
        if (listener != null) listener.onError(hashCode());
    }

    @Override
    protected void onCancel() {
        if (playing) TtsPlayer.INSTANCE.stop();
        // Releases play even when the engine never calls back.
        ended.countDown();
    }
}
