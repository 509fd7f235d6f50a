package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * IO相关工具类
 */

/** Closes this quietly, ignoring any failure, and returns it. */
fun Closeable?.closeSafely(): Closeable? = this?.apply { runCatching { close() } }
