// Stand-in for the shared-route navigation engine's log sink (a renamed package).
package navlog;

public interface NavLogger {
    void log(String message);
}
