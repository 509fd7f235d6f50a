/*
 * Mutable holder for a session id and start time, which start as null and 0.
 */
package tracking;

public class TrackingSession {
    public String sessionId = null;
    public long startTime = 0;
}
