/*
 * Holds one process-wide maximum size for log files.
 */
package com.didi.sdk.logging;

/** Limits of the rolling log files. */
public final class LogFileConfig {
    private static final LogFileConfig INSTANCE = new LogFileConfig();

    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes by default; volatile, so a value set on one thread is seen
     * on the others.
     */
    private volatile long maxFileSize = 2L * 1024 * 1024;

    public static LogFileConfig getInstance() {
        return INSTANCE;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
}
