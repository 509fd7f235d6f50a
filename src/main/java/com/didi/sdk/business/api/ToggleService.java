package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's remote switches: each toggle is on or off and carries params. They come from a local
 * store that the app and its tests set; an absent toggle is off.
 */
public final class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    /** One switch and its params. */
    public static final class Toggle {
        private final String name;
        private final boolean enabled;
        private final Params params;

        Toggle(String name, boolean enabled, Map<String, ?> params) {
            this.name = name;
            this.enabled = enabled;
            this.params = new Params(params);
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean allow() {
            return enabled;
        }

        public Params getExperiment() {
            return params;
        }

        public Params params() {
            return params;
        }

        public Params getConfig() {
            return params;
        }
    }

    /** A toggle's params; a missing or unreadable one gives the default. */
    public static final class Params {
        private final Map<String, Object> values;

        Params(Map<String, ?> values) {
            this.values = values == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(values));
        }

        public String getParam(String key, String def) {
            Object v = values.get(key);
            return v == null ? def : String.valueOf(v);
        }

        public int getParam(String key, int def) {
            Object v = values.get(key);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            try {
                return v == null ? def : Integer.parseInt(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String getString(String key, String def) {
            return getParam(key, def);
        }

        public int getInt(String key, int def) {
            return getParam(key, def);
        }
    }

    /** Given the toggle once it is known. */
    public interface Callback {
        void onToggle(Toggle toggle);
    }

    private final Map<String, Toggle> toggles = new ConcurrentHashMap<>();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public void setToggle(String name, boolean enabled, Map<String, ?> params) {
        toggles.put(name, new Toggle(name, enabled, params));
    }

    public void removeToggle(String name) {
        toggles.remove(name);
    }

    /** The toggle of that name; off with no params when it is absent. */
    public Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** The toggle of that name; when absent, one that is on or off as the default says. */
    public Toggle getToggle(String name, boolean def) {
        Toggle t = name == null ? null : toggles.get(name);
        return t != null ? t : new Toggle(name, def, null);
    }

    public Toggle get(String name) {
        return getToggle(name);
    }

    public boolean isEnabled(String name) {
        return getToggle(name).isEnabled();
    }

    public void fetchToggle(String name, Callback callback) {
        callback.onToggle(getToggle(name));
    }
}
