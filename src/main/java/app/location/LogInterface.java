/*
 * Receives log text at three levels: debug, warn and plain log.
 */
package app.location;

public interface LogInterface {
    void debug(String str);

    void warn(String str);

    void log(String str);
}
