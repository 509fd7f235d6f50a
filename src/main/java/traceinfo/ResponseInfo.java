package traceinfo;

/** Timing of an attempt's request and response: when the request started and the bytes of the response body. */
public class ResponseInfo {
    public long startTime = -1L;
    public long responseBodyFlow;

    public ResponseInfo() {
    }

    public ResponseInfo(long startTime) {
        this.startTime = startTime;
    }
}
