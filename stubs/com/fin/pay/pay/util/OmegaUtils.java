// Stand-in for the pay SDK's tracking helper: hands each event to the analytics stand-in.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class OmegaUtils {
    public static void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }
}
