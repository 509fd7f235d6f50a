package com.didi.flp.v3

import java.util.concurrent.Executor
import java.util.concurrent.Executors

private val vdrExecutor: Executor by lazy {
    Executors.newSingleThreadExecutor { r -> Thread(r, "flp-vdr").apply { isDaemon = true } }
}

/** The one thread that every dead-reckoning (JNI) call runs on, in the order queued. */
fun vdrThreadDispatcher(): Executor = vdrExecutor

object Utils {
    /** The last ephemeris file that was downloaded; empty until one is. */
    @JvmField
    var sLastSuccessEphemerisFilePath: String = ""
}
