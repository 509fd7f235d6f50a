// Stand-in for the remote-config SDK (Apollo): toggles and their params come from a local store that
// the app and tests set; an absent toggle is off.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apollo {
    private static final Map<String, JSONObject> PARAMS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> ALLOW = new ConcurrentHashMap<>();

    private Apollo() {
    }

    /** Sets a toggle in the local store; params may be null. */
    public static void setToggle(String name, boolean allow, JSONObject params) {
        PARAMS.put(name, params == null ? new JSONObject() : params);
        ALLOW.put(name, allow);
    }

    /** Removes every toggle from the local store. */
    public static void clear() {
        ALLOW.clear();
        PARAMS.clear();
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** A view of the toggle in the store, read on each call: an absent toggle is off whatever the default, and has no experiment. */
    public static IToggle getToggle(String name, boolean defaultValue) {
        return new IToggle(name);
    }

    static boolean allows(String name) {
        return name != null && Boolean.TRUE.equals(ALLOW.get(name));
    }

    static IExperiment experiment(String name) {
        JSONObject params = name == null ? null : PARAMS.get(name);
        return params == null ? null : new IExperiment(name, params);
    }
}
