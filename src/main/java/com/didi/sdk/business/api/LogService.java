package com.didi.sdk.business.api;

/** Another name for the app logger. */
public final class LogService {
    private LogService() {
    }

    public static AppLogger getLogger() {
        return AppLogger.getInstance();
    }
}
