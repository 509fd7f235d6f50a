package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A text to speak through TtsPlayer; play waits until it has been spoken, stopped or failed. */
public class TextTask extends Task<String, Boolean> {
    private final String text;
    private final CountDownLatch ended = new CountDownLatch(1);
    private volatile boolean spoken;
    private volatile boolean playing;

    public TextTask(String text, Priority priority) {
        super("text", priority);
        this.text = text;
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
        if (isCancelled()) return;
        playing = true;
        boolean taken = TtsPlayer.INSTANCE.speak(text, hashCode(), new TtsPlayer.Listener() {
            @Override public void onStart(int id) { }
            @Override public void onError(int id) { ended.countDown(); }
            @Override public void onFinish(int id) {
                spoken = !isCancelled();
                ended.countDown();
            }
        });
        try {
            if (taken) ended.await(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            playing = false;
        }
    }

    @Override
    protected void onCancel() {
        if (playing) TtsPlayer.INSTANCE.stop();
        ended.countDown();
    }
}
