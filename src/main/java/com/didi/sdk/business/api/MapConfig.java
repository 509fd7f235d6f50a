/*
 * Holds what the map search SDK is set up with: the Application, a source type of any kind and a
 * provider of driver info. It is filled only through Builder and cannot change after build.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** What the map search SDK is set up with. */
public final class MapConfig {

    /** Builds a fresh snapshot of the driver's info each time the SDK asks. */
    public interface DriverInfoProvider {
        Object getDriverInfo();
    }

    private final Application application;
    /**
     * Typed as Object, so any value is accepted and handed on as it is.
     */
    private final Object sourceType;
    private final DriverInfoProvider driverInfoProvider;

    /**
     * Each value is taken as set on the builder; unset values stay null.
     */
    private MapConfig(Builder b) {
        application = b.application;
        sourceType = b.sourceType;
        driverInfoProvider = b.driverInfoProvider;
    }

    public Application getApplication() {
        return application;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public DriverInfoProvider getDriverInfoProvider() {
        return driverInfoProvider;
    }

    public static final class Builder {
        private Application application;
        private Object sourceType;
        private DriverInfoProvider driverInfoProvider;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder sourceType(Object sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder driverInfoProvider(DriverInfoProvider provider) {
            this.driverInfoProvider = provider;
            return this;
        }

        /**
         * Nothing is checked here, so a config without an application or a provider still builds.
         */
        public MapConfig build() {
            return new MapConfig(this);
        }
    }
}
