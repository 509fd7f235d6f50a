// Stand-in for the liveness SDK's result report: sends a detection's outcome to the analytics stand-in.
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class BuryPoint {
    public void r0(int code, String message, int type, long startTime, long endTime, RandomPositionParam param,
                   Map<String, Integer> stepCounts, String result, int fallbackStep, int hasNoFace, int hasMultipleFaces,
                   int stepResult) {
        Map<String, Object> attrs = new HashMap<>(stepCounts);
        attrs.put("code", code);
        attrs.put("message", message);
        attrs.put("type", type);
        attrs.put("duration", endTime - startTime);
        attrs.put("result", result);
        attrs.put("fallbackStep", fallbackStep);
        attrs.put("hasNoFace", hasNoFace);
        attrs.put("hasMultipleFaces", hasMultipleFaces);
        attrs.put("stepResult", stepResult);
        Omega.trackEvent("onesdk_detect_result", attrs);
    }
}
