// Stand-in for the push channel SDK's log switch.
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    private PushLog() {
    }

    public static void setLevel(int l) {
        level = l;
    }

    public static int getLevel() {
        return level;
    }
}
