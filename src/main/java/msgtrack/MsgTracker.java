/*
 * Sends one tracker event for a disappearing home message, with the page and the message's
 * statistics.
 */
package msgtrack;

import com.didi.sdk.business.api.BusinessTracker;

import java.util.Collections;

/** Reports home message events. */
public final class MsgTracker {
    private MsgTracker() {
    }

    public static void track(String page, String statistics) {
        // Null statistics are sent as an empty string.
        BusinessTracker.getTracker().trackEvent("hh_msg_disappear", page,
                Collections.singletonMap("statistics", statistics == null ? "" : statistics));
    }
}
