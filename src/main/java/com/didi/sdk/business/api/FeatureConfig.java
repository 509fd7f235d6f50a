/*
 * Feature pairs a name with whether it was on at the moment it was made; both fields are final, so
 * it does not follow later changes of the switch.
 */
package com.didi.sdk.business.api;

/** The app's features as FeatureManager hands them out. */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static final class Feature {
        private final String name;
        private final boolean enabled;

        public Feature(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
