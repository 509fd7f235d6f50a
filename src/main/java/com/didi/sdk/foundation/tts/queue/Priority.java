package com.didi.sdk.foundation.tts.queue;

/** A speech task's priority; a higher value goes first and may break the task playing. */
public enum Priority {
    INVALID(-1), LOW(0), NORMAL(1), HIGH(2), URGENT(3), FORCE(4);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
