package com.peltelin.driver.other.recoverreport

import com.didichuxing.apollo.sdk.Apollo

/**
 * The remote switch of the recover report and its heartbeat interval.
 */
object RecoverConfig {
    private const val TOGGLE = "hh_driver_recover_report"

    fun isEnabled(): Boolean = Apollo.getToggle(TOGGLE).allow()

    /** Seconds between two heartbeats; 60 when the switch gives none. */
    fun refreshIntervalSeconds(): Int = Apollo.getToggle(TOGGLE).experiment?.getInt("interval", 60) ?: 60
}
