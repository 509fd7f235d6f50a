/*
 * Two facades over the Schedulers main-thread handler; post always queues the task, even from the
 * main thread, and delayed tasks can be removed with Schedulers.removeCallbacks.
 */
package com.didi.sdk.util

import com.didi.sdk.tools.utils.Schedulers

/** Posts to the main thread. */
object UiThreadUtil {
    @JvmStatic
    fun post(task: Runnable) = Schedulers.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)
}

object MainThreadHandler {
    @JvmStatic
    fun post(task: Runnable) = Schedulers.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)
}
