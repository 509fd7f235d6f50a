/*
 * Static logging entry points that do nothing. Every method body is empty, so a call ignores its
 * tag, message, arguments, throwable or map and writes nothing. Names follow a pattern: a level,
 * an optional Tagged, then Formatted (varargs), WithThrowable or WithMap. Every untagged name
 * except traceWithMap matches a method declared on Logger.
 */
package gr;

import java.util.Map;

import hr.Keep;

@Deprecated
@Keep
public class LegacyLogger {

    /**
     * Passing null for any parameter has no effect, since no body reads its parameters.
     */
    public static void verboseTaggedWithThrowable(String tag, String message, Throwable t) {}

    /**
     * Varargs callers still build the args array before this empty body runs, so arguments are
     * evaluated even though nothing is logged.
     */
    public static void verboseFormatted(String message, Object... args) {}

    public static void verboseTaggedFormatted(String tag, String message, Object... args) {}

    public static void debugWithThrowable(String message, Throwable t) {}

    public static void debugTaggedWithThrowable(String tag, String message, Throwable t) {}

    public static void debugFormatted(String message, Object... args) {}

    public static void debugTaggedFormatted(String tag, String message, Object... args) {}

    public static void infoTaggedFormatted(String tag, String message, Object... args) {}

    public static void infoFormatted(String message, Object... args) {}

    public static void warnTaggedFormatted(String tag, String message, Object... args) {}

    public static void warnFormatted(String message, Object... args) {}

    public static void errorTaggedFormatted(String tag, String message, Object... args) {}

    public static void errorFormatted(String message, Object... args) {}

    public static void infoTaggedWithThrowable(String tag, String message, Throwable t) {}

    public static void errorTaggedWithThrowable(String tag, String message, Throwable t) {}

    public static void infoWithThrowable(String message, Throwable t) {}

    /**
     * Map variants accept any key and value types, and the map is never read or iterated.
     */
    public static void infoWithMap(String message, Map<?, ?> map) {}

    public static void infoTaggedWithMap(String tag, String message, Map<?, ?> map) {}

    public static void warnTaggedWithThrowable(String tag, String message, Throwable t) {}

    public static void warnWithThrowable(String message, Throwable t) {}

    public static void warnWithMap(String message, Map<?, ?> map) {}

    public static void warnTaggedWithMap(String tag, String message, Map<?, ?> map) {}

    public static void errorWithThrowable(String message, Throwable t) {}

    public static void errorTaggedWithMap(String tag, String message, Map<?, ?> map) {}

    public static void errorWithMap(String message, Map<?, ?> map) {}

    public static void debugTaggedWithMap(String tag, String message, Map<?, ?> map) {}

    public static void debugWithMap(String message, Map<?, ?> map) {}

    public static void printTaggedFormatted(String tag, String message, Object... args) {}

    public static void printFormatted(String message, Object... args) {}

    public static void fatalTaggedFormatted(String tag, String message, Object... args) {}

    public static void fatalFormatted(String message, Object... args) {}

    public static void fatalWithThrowable(String message, Throwable t) {}

    public static void assertTaggedFormatted(String tag, String message, Object... args) {}

    public static void assertFormatted(String message, Object... args) {}

    public static void traceFormatted(String message, Object... args) {}

    public static void traceTaggedFormatted(String tag, String message, Object... args) {}

    /**
     * traceWithMap and traceTaggedWithMap have no counterpart among Logger's methods.
     */
    public static void traceWithMap(String message, Map<?, ?> map) {}

    public static void traceTaggedWithMap(String tag, String message, Map<?, ?> map) {}

    public static void logFormatted(String message, Object... args) {}

    public static void logTaggedFormatted(String tag, String message, Object... args) {}
}
