package com.didi.sdk.business.api;

/** The server's clock, as the last server time told us, kept as an offset from ours. */
public final class TimeServiceManager {

    private static final TimeServiceManager INSTANCE = new TimeServiceManager();
    private final TimeService timeService = new TimeService();

    public static TimeServiceManager getInstance() {
        return INSTANCE;
    }

    public TimeService getTimeService() {
        return timeService;
    }

    public static final class TimeService {
        private volatile long offsetMillis;

        /** A server time (ms) just received; later reads follow it. */
        public void syncServerTime(long serverTimeMillis) {
            offsetMillis = serverTimeMillis - System.currentTimeMillis();
        }

        public long getServerTimeMillis() {
            return System.currentTimeMillis() + offsetMillis;
        }

        public long getServerTimeInSeconds() {
            return getServerTimeMillis() / 1000L;
        }
    }
}
