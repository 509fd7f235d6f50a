// Stand-in for the liveness SDK's detection session: keeps the result that the page's processor sends. Nothing here
// detects a face, so a session only ends with a result that the page itself sends.
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

import se.ResultCode;

public class DetectionSession {
    public static class Config {
        private final boolean vertical;

        public Config(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isVertical() {
            return vertical;
        }
    }

    private final Config config;
    private ResultCode result;
    private JSONObject data;

    public DetectionSession(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public void onResult(ResultCode result, JSONObject data) {
        this.result = result;
        this.data = data;
    }

    public ResultCode getResult() {
        return result;
    }

    public JSONObject getData() {
        return data;
    }
}
