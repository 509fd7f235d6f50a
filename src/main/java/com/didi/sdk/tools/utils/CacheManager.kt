/*
 * One process-wide map from string keys to values, reached through instance(); a missing key reads
 * as null.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.ConcurrentHashMap

/** An in-memory cache for the process's lifetime. */
class CacheManager private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun get(key: String): Any? = values[key]

    fun put(key: String, value: Any?) {
        // ConcurrentHashMap takes no null values, so putting null removes the key instead.
        if (value == null) values.remove(key) else values[key] = value
    }

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
