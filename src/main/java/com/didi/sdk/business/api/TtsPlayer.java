package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.IntDef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Plays voice data (an encoded audio clip) one at a time. A new clip of the same or a higher
 * priority stops the one playing; one of a lower priority is refused.
 */
public final class TtsPlayer {

    /** 1 is the lowest priority, 5 the highest. */
    @IntDef({1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

    public interface PlayListener {
        void onStart(int taskId);

        void onFinish(int taskId);

        void onError(int taskId);
    }

    private static final TtsPlayer INSTANCE = new TtsPlayer();

    private int nextTaskId;
    private int playingTask = -1;
    private int playingPriority;
    private MediaPlayer player;
    private File playingClip;
    private PlayListener playingListener;

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    /** Starts the clip; its task id, or -1 when it is refused or can't be played. */
    public synchronized int play(byte[] voiceData, @Priority int priority, PlayListener listener, String msgId, String extInfo) {
        Context context = AppHolder.getInstance().getAppContext();
        if (voiceData == null || voiceData.length == 0 || context == null) {
            return -1;
        }
        if (playingTask >= 0 && priority < playingPriority) {
            return -1;
        }
        stop(playingTask);
        int taskId = ++nextTaskId;
        MediaPlayer mp = new MediaPlayer();
        File clip = new File(context.getCacheDir(), "voice_" + taskId);
        try {
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(voiceData);
            }
            mp.setDataSource(clip.getAbsolutePath());
            mp.setOnCompletionListener(m -> finish(taskId, false));
            mp.setOnErrorListener((m, what, extra) -> {
                finish(taskId, true);
                return true;
            });
            mp.prepare();
            mp.start();
        } catch (IOException | RuntimeException e) {
            mp.release();
            clip.delete();
            AppLogger.getInstance().error("TtsPlayer", "can't play " + msgId, e);
            if (listener != null) listener.onError(taskId);
            return -1;
        }
        player = mp;
        playingClip = clip;
        playingTask = taskId;
        playingPriority = priority;
        playingListener = listener;
        if (listener != null) listener.onStart(taskId);
        return taskId;
    }

    /** Stops the clip of that task, if it is the one playing. */
    public synchronized void stop(int taskId) {
        if (taskId >= 0 && taskId == playingTask) {
            finish(taskId, false);
        }
    }

    private synchronized void finish(int taskId, boolean error) {
        if (taskId != playingTask) {
            return;
        }
        PlayListener l = playingListener;
        player.release();
        player = null;
        playingClip.delete();
        playingClip = null;
        playingTask = -1;
        playingListener = null;
        if (l != null) {
            if (error) l.onError(taskId);
            else l.onFinish(taskId);
        }
    }
}
