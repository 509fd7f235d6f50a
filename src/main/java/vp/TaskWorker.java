/*
 * Plays speech tasks one at a time on a background thread, taking each from the blocking queue
 * that TaskPool fills. Each task is started, preloaded when it has a resource, played and
 * finished, and TaskTracker is told of its start and end by hash code. The loop ends only when an
 * interrupt arrives with the stop flag set by requestStop.
 */
package vp;

import android.os.Process;
import android.text.TextUtils;

import com.didi.sdk.foundation.tts.engine.TaskTracker;
import com.didi.sdk.foundation.tts.queue.Task;

import java.util.concurrent.BlockingQueue;

import tp.TtsLog;

public final class TaskWorker extends Thread {

    public final BlockingQueue<Task<?, ?>> queue;

    public volatile boolean stopRequested = false;

    public volatile boolean running = false;

    public Task<?,?> currentTask;

    public TaskWorker(BlockingQueue<Task<?, ?>> queue) {
        this.queue = queue;
    }

    public final void endPlay() {
        try {
            // play runs synchronously on this thread; any Throwable is logged so the loop still
            // finishes the task.
            this.currentTask.play();
        } catch (Throwable err) {
            TtsLog.error("Dispatcher：end play error, ", err);
        }
    }

    public void requestStop() {
        this.stopRequested = true;
        this.interrupt();
    }

    /**
     * Task has been abandoned,just take it out but never deal with it.
     */
    public final Task<?, ?> takeTask() throws InterruptedException {
        Task<?, ?> task = queue.take();
        // Tasks cancelled while they were queued, for example by TaskPool.removeTasks, are
        // discarded here instead of being played.
        if (task.isCancelled() || task.isTimeout()
                || task.isInterrupted() || task.isDone()) {
            TtsLog.info("Dispatcher：cancel or timeout "+task.isCancelled()+","+task.isTimeout());
            task.onDiscard();
            return null;
        }
        return task;
    }

    public boolean isRunning() {
        return running;
    }

    public Task<?, ?> getCurrentTask() {
        return currentTask;
    }

    public final void prepareTask() {
        if (this.currentTask != null) {
            this.currentTask.onStart();
            if (!TextUtils.isEmpty(this.currentTask.resource)) {
                this.currentTask.preload();
            }
        }
    }

    public final void clearCurrentTask() {
        if (this.currentTask != null) {
            this.currentTask.onFinish();
            TaskTracker.onTaskEnd(currentTask.hashCode());
        }
        this.currentTask = null;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                final Task<?, ?> next = takeTask();
                if (next == null) {
                    continue;
                }
                this.currentTask = next;
                TaskTracker.onTaskStart(next.hashCode());

                prepareTask();
                endPlay();
                clearCurrentTask();

            } catch (InterruptedException e) {
                TtsLog.error("Dispatcher interrupted ", e);
                clearCurrentTask();
                // Any interrupt clears running, so TaskPool.isWorkerAlive reports false. Without a
                // stop request the loop still continues taking tasks.
                running = false;
                if (stopRequested) {
                    return;
                }
            }

        }
    }

    @Override
    public synchronized void start() {
        super.start();
        // Set after super.start, so isRunning stays false if starting the thread throws.
        this.running = true;
    }
}
