package com.peltelin.driver.util;

/**
 * The time to compare with server timestamps, in seconds.
 */
public final class ServerClock {

    private ServerClock() {
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
