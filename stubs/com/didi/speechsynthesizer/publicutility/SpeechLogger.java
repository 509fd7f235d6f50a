// Stand-in for the speech SDK's log: hands on to android.util.Log under the tag "SpeechSDK".
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private static final String TAG = "SpeechSDK";

    private SpeechLogger() {
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }
}
