/*
 * Extension helpers wrap lambdas, Runnables and Callables into RunnableTask or CallTask, and
 * replace negative numbers with a default. The file also holds shared constants for the log tag,
 * trace session phases and executor types.
 */
package com.didi.sdk.the_one_executors

import java.util.concurrent.Callable
import vt.CallTask
import vt.RunnableTask

fun (() -> Unit).toJob() = RunnableTask(this)

fun Runnable.toJob() = RunnableTask(this)

fun <T> (() -> T).toCall() = CallTask(this)

fun <T> Callable<T>.toCall() = CallTask(this)

// 负数时返回 default
fun Int.safeNumLargeThan0(default: Int) = intOrDefault({ it < 0 }, default)

/**
 * When pre holds, default is returned: (-3).safeNumLargeThan0(5) gives 5, while 0 stays 0.
 */
fun Int.intOrDefault(pre: (n: Int) -> Boolean, default: Int) = if (pre(this)) default else this

// 负数时返回 default
fun Long.safeNumLargeThan0(default: Long) = longOrDefault({ it < 0 }, default)

fun Long.longOrDefault(pre: (n: Long) -> Boolean, default: Long) = if (pre(this)) default else this


const val TAG = "TheOneExecutors"

const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3
