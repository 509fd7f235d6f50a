package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The app's remote switches, read from the remote-config SDK (Apollo): each toggle is on or off
 * and carries params; an absent toggle is off.
 */
public final class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    /** One switch and its params. */
    public static final class Toggle {
        private final IToggle toggle;
        private final Params params;

        Toggle(IToggle toggle) {
            this.toggle = toggle;
            this.params = new Params(toggle.getExperiment());
        }

        public String getName() {
            return toggle.getName();
        }

        public boolean isEnabled() {
            return toggle.allow();
        }

        public boolean allow() {
            return toggle.allow();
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
        private final IExperiment experiment;

        Params(IExperiment experiment) {
            this.experiment = experiment;
        }

        public String getParam(String key, String def) {
            return experiment == null ? def : experiment.getParam(key, def);
        }

        public int getParam(String key, int def) {
            if (experiment == null) {
                return def;
            }
            Integer v = experiment.getParam(key, def);
            return v == null ? def : v;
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

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public Toggle getToggle(String name) {
        return new Toggle(Apollo.getToggle(name));
    }

    /** As the remote-config SDK does, an absent toggle is off whatever the default. */
    public Toggle getToggle(String name, boolean def) {
        return new Toggle(Apollo.getToggle(name, def));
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
