// Stand-in for the login SDK's log (com.didi.unifylogin): writes to logcat.
package com.didi.unifylogin.utils;

import android.util.Log;

public class LoginLog {
    public static void log(String msg) {
        Log.i("OneLogin", msg);
    }
}
