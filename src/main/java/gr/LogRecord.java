package gr;

import com.didi.sdk.logging.Level;

/** One entry to be written to a log. */
public abstract class LogRecord {
    public Level level;
    public LogFormatter formatter;

    public abstract String format();

    public abstract byte[] toBytes();

    public abstract String getTag();

    public abstract String getMessage();
}
