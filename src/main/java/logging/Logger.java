package logging;

import java.util.Map;

/**
 * The logging SDK's logger: gr.Logger plus the methods that file loggers such as TrackFileLogger
 * add. Methods that gr.Logger has and a file logger may leave out fall back to the nearest level.
 */
public interface Logger extends gr.Logger {

    void dumpFormatted(String message, Object... args);

    void traceWithThrowable(String message, Throwable t);

    void logLine(String message);

    void verboseWithMap(String message, Map<?, ?> map);

    void traceWithMap(String message, Map<?, ?> map);

    default void print(String message) {
        println(message);
    }

    default void assertFormatted(String message, Object... args) {
        fatalFormatted(message, args);
    }

    default void infoWithThrowable(String message, Throwable t) {
        warnWithThrowable(message, t);
    }

    default void errorWithMap(String message, Map<?, ?> map) {
        warnWithMap(message, map);
    }

    default void fatalWithMap(String message, Map<?, ?> map) {
        warnWithMap(message, map);
    }

    default void debug(String message) {
        debugFormatted(message);
    }

    default void info(String message) {
        infoFormatted(message);
    }

    default void warn(String message) {
        warnFormatted(message);
    }
}
