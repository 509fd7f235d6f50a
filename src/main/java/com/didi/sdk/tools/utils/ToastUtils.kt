package com.didi.sdk.tools.utils

import android.content.Context

object ToastUtils {
    /** Runs the action on the main thread: at once when already there. */
    @JvmStatic
    fun runOnMainThread(context: Context?, action: Runnable) = Schedulers.runOnMain(action)
}
