/*
 * Reports named events, either alone, with a value or with a parameter map; NONE is an
 * implementation whose methods all do nothing.
 */
package tracking;

import java.util.Map;

public interface EventTracker {
    /**
     * Shared no-op instance for callers that must pass a tracker but want no reporting.
     */
    EventTracker NONE = new EventTracker() {
        @Override
        public void trackEvent(final String evt) {
        }

        @Override
        public void trackEventWithValue(final String evt, final String label) {
        }

        @Override
        public void trackEventWithParams(final String evt, final String event, Map params) {
        }
    };

    public void trackEvent(final String event);

    public void trackEventWithValue(final String event,
                                    final String value);

    public void trackEventWithParams(final String event,
                                     final String value, Map params);
}
