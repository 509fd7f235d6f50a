package logging;

/** A module's log sink; level is the lowest android.util.Log priority it wants. */
public abstract class LogAdapter {
    public final int level;

    public LogAdapter(int level) {
        this.level = level;
    }

    public abstract void verbose(String tag, String msg, Throwable... throwables);

    public abstract void debug(String tag, String msg, Throwable... throwables);

    public abstract void info(String tag, String msg, Throwable... throwables);

    public abstract void infoFormatted(String tag, String msg, Throwable... throwables);

    public abstract void warn(String tag, String msg, Throwable... throwables);
}
