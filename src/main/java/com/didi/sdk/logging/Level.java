package com.didi.sdk.logging;

/** A log level: its name and its android.util.Log priority. */
public final class Level {
    public static final Level VERBOSE = new Level("VERBOSE", 2);
    public static final Level DEBUG = new Level("DEBUG", 3);
    public static final Level INFO = new Level("INFO", 4);
    public static final Level WARN = new Level("WARN", 5);
    public static final Level ERROR = new Level("ERROR", 6);
    public static final Level ASSERT = new Level("ASSERT", 7);

    public final String name;
    public final int level;

    private Level(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String name() {
        return name;
    }

    /** The level of an android.util.Log priority; out-of-range values clamp to VERBOSE or ASSERT. */
    public static Level of(int priority) {
        Level[] all = {VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT};
        return all[Math.max(0, Math.min(all.length - 1, priority - 2))];
    }
}
