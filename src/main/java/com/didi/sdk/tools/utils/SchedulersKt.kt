/*
 * Extension functions hand lambdas, Runnables and Callables to the executors that Schedulers
 * exposes, or post them on its main handler. Most helpers make a single pool or handler call and
 * return that call's result, so callers keep the Future or ScheduledFuture to cancel or wait on
 * the work. Most helpers on a nullable Runnable or Callable use ?.let, so a null receiver returns
 * null and nothing is run. The handler helpers treat a null delay as zero.
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

// Helpers for background, computation and scheduled thread pools:

fun (() -> Unit).executeActionInComputation(): Unit = Schedulers.computationPool().execute {
    invoke()
}

/**
 * With a fixed delay, the gap is measured from the end of one run to the start of the next. For
 * example, a 300 ms action with a 1000 ms period starts again 1300 ms after its previous start.
 */
fun (() -> Unit)?.scheduleActionWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> {
    return Schedulers.scheduledPool().scheduleWithFixedDelay(this?.let { Runnable(it) }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

/**
 * Unlike execute, submit returns a Future that holds any exception thrown by the action instead of
 * raising it on the worker thread.
 */
fun (() -> Unit).submitActionAlt(): Future<*> = Schedulers.computationPool().submit(Runnable(this))

/**
 * At a fixed rate, start times are spaced by the period whatever each run takes. With a 1000 ms
 * period, runs start 0, 1000 and 2000 ms after the initial delay.
 */
fun Runnable?.scheduleRunnableAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
    Schedulers.scheduledPool().scheduleAtFixedRate(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

fun Runnable?.scheduleRunnableWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
    Schedulers.scheduledPool().scheduleWithFixedDelay(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

fun (() -> Unit).executeActionInCache(): Unit = Schedulers.cachedPool().execute {
    invoke()
}

fun <V> Callable<V>?.scheduleCallableDelayed(delayInMillis: Long): ScheduledFuture<V> {
    return Schedulers.scheduledPool().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)
}

fun Runnable?.executeRunnableInPool() = this?.let {
    Schedulers.ioPool().execute(it)
}

fun (() -> Unit).submitActionCached(): Future<*> = Schedulers.cachedPool().submit(Runnable(this))

fun <T> Callable<T>?.submitCallableAlt() = this?.let {
    Schedulers.computationPool().submit(it)
}

fun <T> Callable<T>?.submitCallableCached() = this?.let {
    Schedulers.cachedPool().submit(it)
}

fun (() -> Unit).executeActionInPool(): Unit = Schedulers.ioPool().execute {
    invoke()
}

fun <T> Callable<T>?.submitCallable() = this?.let {
    Schedulers.ioPool().submit(it)
}

fun Runnable?.executeRunnableComputation() = this?.let {
    Schedulers.computationPool().execute(it)
}

fun Runnable?.executeRunnableCached() = this?.let {
    Schedulers.cachedPool().execute(it)
}

fun Runnable?.submitRunnableCached() = this?.let {
    Schedulers.cachedPool().submit(it)
}

fun Runnable?.scheduleRunnableDelayed(delayInMillis: Long) = this?.let {
    Schedulers.scheduledPool().schedule(it, delayInMillis, TimeUnit.MILLISECONDS)
}

fun Runnable?.submitRunnable() = this?.let {
    Schedulers.ioPool().submit(it)
}

fun Runnable?.submitRunnableAlt() = this?.let {
    Schedulers.computationPool().submit(it)
}

fun (() -> Unit).submitAction(): Future<*> {
    return Schedulers.ioPool().submit(Runnable(this))
}

fun (() -> Unit)?.scheduleActionAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> {
    return Schedulers.scheduledPool().scheduleAtFixedRate(this?.let { Runnable(it) }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

/**
 * The lambda is wrapped in a Runnable that invokes it, and the returned ScheduledFuture can cancel
 * it before the delay ends.
 */
fun (() -> Unit)?.scheduleActionDelayed(delayInMillis: Long): ScheduledFuture<*> {
    return Schedulers.scheduledPool().schedule(this?.let { Runnable { it.invoke() } }, delayInMillis, TimeUnit.MILLISECONDS)
}

// Helpers for actions:

@JvmOverloads
fun (() -> Unit).removeAction() = Schedulers.mainHandler().removeCallbacksAndMessages(this)

// The action itself is used as the token, so its pending posts are removed before it is posted again.
@JvmOverloads
fun (() -> Unit).replaceActionDelayed(delay: Long? = 0): Boolean? = Schedulers.mainHandler().let {
    it.removeCallbacksAndMessages(this)
    // The lambda is both the callback and the token, which is what lets removeAction find this
    // post. The run time is uptime plus delay: a 500 ms delay at uptime 10000 runs at 10500. The
    // Boolean comes from postAtTime.
    it.postAtTime(this, this, SystemClock.uptimeMillis() + (delay ?: 0))
}

@JvmOverloads
fun (() -> Unit).postActionDelayed(delay: Long? = 0) = Schedulers.mainHandler().postAtTime(this, this, SystemClock.uptimeMillis() + (delay ?: 0))

// Helpers for runnables:

@JvmOverloads
fun Runnable?.postRunnableDelayed(delay: Long? = 0) = this?.let {
    Schedulers.mainHandler().postDelayed(it, delay ?: 0)
}

@JvmOverloads
fun Runnable?.replaceRunnableDelayed(delay: Long? = 0) = this?.let {
    val handler = Schedulers.mainHandler()
    // Only pending posts of this same Runnable instance are dropped before it is posted again, so
    // repeated calls leave one pending run.
    handler.removeCallbacks(it)
    return@let handler.postDelayed(it, delay ?: 0)
}

@JvmOverloads
fun Runnable?.removeRunnable() = this?.let {
    Schedulers.mainHandler().removeCallbacks(it)
}
