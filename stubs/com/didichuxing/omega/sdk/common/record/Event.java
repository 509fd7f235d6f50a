// Stand-in for the analytics SDK's event record: an event's name and its params.
package com.didichuxing.omega.sdk.common.record;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> params;

    public Event(String name, Map<String, ?> params) {
        this.name = name;
        this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(params));
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return name + " " + params;
    }
}
