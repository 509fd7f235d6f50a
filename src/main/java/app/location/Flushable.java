/*
 * Declares a single no-argument flush operation that implementers must provide.
 */
package app.location;

public interface Flushable {
    void flush();
}
