/*
 * A single-method listener whose implementers receive onReported with no arguments.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {

    fun onReported()
}
