package com.didi.tools.ultron.loader

/** Where the loader reports its events. */
interface Tracker {
    fun track(key: String, info: Map<String, Any>)
}
