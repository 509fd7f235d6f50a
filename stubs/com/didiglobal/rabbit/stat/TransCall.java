// Stand-in for the rabbit network stack's own transport call; this build sends through OkHttp alone, so it holds no attempt.
package com.didiglobal.rabbit.stat;

import org.json.JSONArray;

public class TransCall {
    private long startTime;
    private boolean attempt;
    private long requestBodyFlow;
    private long responseBodyFlow;
    private String remoteHost;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean hasAttempt() {
        return attempt;
    }

    public boolean isActive() {
        return attempt;
    }

    public long getRequestBodyFlow() {
        return requestBodyFlow;
    }

    public long getResponseBodyFlow() {
        return responseBodyFlow;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public String getTimeline(long baseTime) {
        return new JSONArray().put(baseTime).put(StatUtil.normalizeTime(startTime - baseTime)).toString();
    }
}
