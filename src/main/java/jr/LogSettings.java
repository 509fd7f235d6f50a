package jr;

import com.didi.sdk.logging.Level;

/** The lowest level that is written; set from the log config (debug builds write everything). */
public final class LogSettings {
    private static final LogSettings INSTANCE = new LogSettings();

    private volatile Level level = Level.VERBOSE;

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
