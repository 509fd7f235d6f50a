// Stand-in for the analytics SDK (Omega): records each event, its name and params, and logs it.
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Omega {
    private static final List<Event> EVENTS = new ArrayList<>();

    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId, attrs);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.i("Omega", event.toString());
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
