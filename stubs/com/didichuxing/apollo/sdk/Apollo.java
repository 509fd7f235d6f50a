// Stand-in for the remote-config SDK (Apollo): toggles and their params come from a local store that
// the app and tests set; an absent toggle is off. The hundredforty* names are the forms the callers use.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apollo {
    private static final Map<String, IToggle> STORE = new ConcurrentHashMap<>();

    private Apollo() {
    }

    /** Sets a toggle in the local store; params may be null. */
    public static void setToggle(String name, boolean allow, JSONObject params) {
        STORE.put(name, new IToggle(name, allow, new IExperiment(name, params)));
    }

    /** Removes every toggle from the local store. */
    public static void clear() {
        STORE.clear();
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** An absent toggle is off whatever the default, and has no experiment. */
    public static IToggle getToggle(String name, boolean defaultValue) {
        IToggle toggle = name == null ? null : STORE.get(name);
        return toggle != null ? toggle : new IToggle(name, false, null);
    }

    public static IToggle hundredfortywyamsasvi(String name) {
        return getToggle(name);
    }

    public static IToggle hundredfortymanqqznio(String name, boolean defaultValue) {
        return getToggle(name, defaultValue);
    }
}
