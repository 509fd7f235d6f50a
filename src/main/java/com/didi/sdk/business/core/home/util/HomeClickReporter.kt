package com.didi.sdk.business.core.home.util

/**
 * Reports the driver's clicks on the home page.
 */
object HomeClickReporter {
    @JvmStatic
    fun reportTopPushMsgClick(title: String?) = HomeTracker.trackMsgPushClick(title)
}
