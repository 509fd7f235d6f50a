package gr;

import com.didi.sdk.logging.Level;

import java.util.Map;

/** Turns a map record into a line. */
public interface LogFormatter {
    String format(Level level, String tag, Map<?, ?> map);
}
