/*
 * Carries the logger's settings, which a Builder copies once into final fields. The constructor is
 * private, so a LogConfig comes only from Builder.build. Any setting not given stays null, or
 * false for debug.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/** What the logger is set up with at start. */
public final class LogConfig {

    /** Builds the message written for an uncaught crash. */
    public interface CrashMessageProvider {
        String getCrashMessage(Throwable throwable);
    }

    private final Context context;
    private final boolean debug;
    private final String uploadUrl;
    private final String phone;
    private final String userId;
    private final CrashMessageProvider crashMessageProvider;

    /**
     * Copies the builder's values as they are at this moment, so later builder calls do not change
     * a LogConfig already built.
     */
    private LogConfig(Builder b) {
        context = b.context;
        debug = b.debug;
        uploadUrl = b.uploadUrl;
        phone = b.phone;
        userId = b.userId;
        crashMessageProvider = b.crashMessageProvider;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    /**
     * Each setter returns the builder so calls can be chained. No setting is required or checked,
     * so build always succeeds.
     */
    public static final class Builder {
        private Context context;
        private boolean debug;
        private String uploadUrl;
        private String phone;
        private String userId;
        private CrashMessageProvider crashMessageProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder crashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        /**
         * Each call returns a new LogConfig, so one builder can make several, with values changed
         * between calls.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
