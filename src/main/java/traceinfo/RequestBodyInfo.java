package traceinfo;

/** Timing of an attempt's request body: when it started and the bytes sent. */
public class RequestBodyInfo {
    public final long startTime;
    public long requestBodyFlow;

    public RequestBodyInfo(long startTime) {
        this.startTime = startTime;
    }
}
