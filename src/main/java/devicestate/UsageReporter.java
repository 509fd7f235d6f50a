/*
 * Sends one analytics event per call, carrying the feature code and the count.
 */
package devicestate;

import android.content.Context;

import com.didi.sdk.business.api.BusinessTracker;

import java.util.HashMap;
import java.util.Map;

/** Reports the use of an assistant feature to analytics. */
public class UsageReporter {
    private static final UsageReporter INSTANCE = new UsageReporter();

    /**
     * The context is not read; every caller gets the same instance, made when the class loads.
     */
    public static UsageReporter get(Context context) {
        return INSTANCE;
    }

    public void report(int feature, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("feature", feature);
        params.put("count", count);
        BusinessTracker.getInstance().trackEvent("voice_assistant_usage", params);
    }
}
