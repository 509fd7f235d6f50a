package com.didi.sdk.foundation.hybrid

import android.util.Log

/** What the hybrid pages need from the app: a log, and whether the JS bridges may skip the page URL check. */
object HybridSpiDepsApi {
    @JvmStatic
    fun log(msg: String) {
        Log.i("Hybrid", msg)
    }

    /** The bridges always check the page URL. */
    @JvmStatic
    fun skipUrlCheck(): Boolean = false
}
