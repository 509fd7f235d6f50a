/*
 * Contract for a named logger. It declares write methods by level and style (Formatted with
 * varargs, WithThrowable, WithMap), raw print and println, a header type that can be read and set,
 * and per-level enabled queries. Nothing here defines behaviour; each implementation decides what
 * a call does.
 */
package gr;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

import hr.Keep;

@Keep
public interface Logger {

    void println(String message);

    void print(String message);

    void logFormatted(String message, Object... args);

    void printFormatted(String message, Object... args);

    void assertFormatted(String message, Object... args);

    void debugWithThrowable(String message, Throwable t);

    void debugFormatted(String message, Object... args);

    void debugWithMap(String message, Map<?, ?> map);

    void verboseFormatted(String message, Object... args);

    void errorFormatted(String message, Object... args);

    void infoFormatted(String message, Object... args);

    void warnFormatted(String message, Object... args);

    void errorWithThrowable(String message, Throwable t);

    void errorWithMap(String message, Map<?, ?> map);

    void infoWithMap(String message, Map<?, ?> map);

    void warnWithMap(String message, Map<?, ?> map);

    void traceFormatted(String message, Object... args);

    void fatalWithThrowable(String message, Throwable t);

    void fatalFormatted(String message, Object... args);

    void infoWithThrowable(String message, Throwable t);

    void warnWithThrowable(String message, Throwable t);

    /**
     * A deprecated raw byte write, kept alongside the string-based methods.
     */
    @Deprecated
    void write(byte[] bytes);

    String getName();

    HeaderType getHeaderType();

    void setHeaderType(HeaderType type);

    void fatalWithMap(String message, Map<?, ?> map);

    boolean isErrorEnabled();

    boolean isWarnEnabled();

    boolean isInfoEnabled();

    boolean isDebugEnabled();

    /**
     * The enabled queries cover error, warn, info, debug and trace only; no verbose or fatal query
     * is declared.
     */
    boolean isTraceEnabled();
}
