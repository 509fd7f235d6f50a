// Stand-in for the fused-location SDK's log sink: the log interface that the provider hands in.
package com.didi.flp.utils;

import app.location.LogInterface;

public final class LogUtils {
    public static LogInterface mLogInterface;

    private LogUtils() {
    }
}
