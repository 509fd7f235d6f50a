// Stand-in for the rabbit network stack's stat engine: normalizes timeline offsets and logs call starts.
package com.didiglobal.rabbit.stat;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;

public final class StatUtil {
    private StatUtil() {
    }

    /** An offset below zero is not a time: -1. */
    public static long normalizeTime(long offset) {
        return offset < 0 ? -1L : offset;
    }

    public static void onCallStart(Call call, Request request) {
        Log.d("StatUtil", "call start " + request.method() + " " + request.url());
    }
}
