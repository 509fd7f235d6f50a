package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The app's threads: the main thread's handler, and pools for IO, computation, cached and scheduled work.
 */
object Schedulers {
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private val io by lazy { Executors.newCachedThreadPool() }
    private val computation by lazy { Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) }
    private val cached by lazy { Executors.newCachedThreadPool() }
    private val scheduled by lazy { Executors.newScheduledThreadPool(2) }

    @JvmStatic fun mainHandler(): Handler = main
    @JvmStatic fun ioPool(): ExecutorService = io
    @JvmStatic fun computationPool(): ExecutorService = computation
    @JvmStatic fun cachedPool(): ExecutorService = cached
    @JvmStatic fun scheduledPool(): ScheduledExecutorService = scheduled

    /** Runs in the IO pool. */
    @JvmStatic fun execute(task: Runnable) = io.execute(task)
    @JvmStatic fun runInBackground(task: Runnable) = io.execute(task)
    @JvmStatic fun runOnIO(task: Runnable) = io.execute(task)

    /** Runs at once on the main thread, else posts it there. */
    @JvmStatic fun runOnMain(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
    @JvmStatic fun onMainThread(task: Runnable) = runOnMain(task)

    @JvmStatic fun post(task: Runnable) = main.post(task)
    @JvmStatic fun postDelayed(task: Runnable, delayMillis: Long) = main.postDelayed(task, delayMillis)
    @JvmStatic fun scheduleDelayed(task: Runnable, delayMillis: Long) = main.postDelayed(task, delayMillis)
    @JvmStatic fun removeCallbacks(task: Runnable) = main.removeCallbacks(task)
    @JvmStatic fun removeAction(task: Runnable) = main.removeCallbacks(task)
    @JvmStatic fun cancelTask(task: Runnable) = main.removeCallbacks(task)

    /** Repeats the task every period (ms) after the initial delay, until the future is cancelled. */
    @JvmStatic fun schedule(task: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledFuture<*> =
        scheduled.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
}
