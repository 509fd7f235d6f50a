/*
 * Each call sends one Omega event with the URL, the interceptor name and the cost in milliseconds.
 */
package util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports how long a web resource took in each interceptor. */
public final class ResourceReporter {

    private ResourceReporter() {
    }

    public static void report(String url, String interceptor, long costMillis) {
        // A new map is built for each call, so no state is shared between reports.
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("interceptor", interceptor);
        params.put("cost", costMillis);
        Omega.trackEvent("tech_hybrid_resource_intercept", params);
    }
}
