package com.didi.sdk.foundation.tts.queue;

import java.util.concurrent.TimeUnit;

import vp.TaskPool;

/**
 * A speech task in the TaskPool: ordered by priority, then by the order it was added. The worker
 * thread starts it, preloads its resource, plays it (blocking) and finishes it; a task cancelled,
 * interrupted, done or past its deadline while waiting is discarded.
 */
public abstract class Task<I, O> implements Comparable<Task<?, ?>> {
    /** What the task needs loaded before it plays (a file, a URL); empty when nothing. */
    public String resource;

    private final String name;
    private final Priority priority;
    private final long createdAt = System.currentTimeMillis();
    private volatile long deadline = Long.MAX_VALUE;
    private volatile boolean cancelled;
    private volatile boolean done;
    private volatile boolean interrupted;
    private int sequence;
    private TaskPool pool;

    protected Task(String name, Priority priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTaskPool(TaskPool pool) {
        this.pool = pool;
    }

    /** The task must have started before this long after it was created. */
    public void setTimeout(long timeout, TimeUnit unit) {
        deadline = createdAt + unit.toMillis(timeout);
    }

    public boolean isTimeout() {
        return System.currentTimeMillis() > deadline;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /** Stops the task, waiting or playing. */
    public void cancel() {
        cancelled = true;
        onCancel();
    }

    /** A playing task is stopped here. */
    protected void onCancel() {
    }

    public void onStart() {
    }

    public void preload() {
    }

    /** Plays the task; returns when it has been played or stopped. */
    public abstract void play();

    public void onFinish() {
        done = true;
    }

    public void onDiscard() {
        interrupted = true;
    }

    @Override
    public int compareTo(Task<?, ?> other) {
        int byPriority = Integer.compare(other.priority.getValue(), priority.getValue());
        return byPriority != 0 ? byPriority : Integer.compare(sequence, other.sequence);
    }
}
