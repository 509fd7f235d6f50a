/*
 * Holds location-report parameter keys, request codes and default limits as compile-time constants
 * in a companion object.
 */
package com.didi.sdk.business.core.locationreport

class LocationReportConstants {

    companion object {
        const val PARAM_COLLECT_INFO = "param_collect_info"
        const val REQ_UP_ORDR_TRACK = 10
        const val PARAMS_OID = "params_oid"
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 500
        /**
         * As a maximum, Int.MAX_VALUE admits any age an Int can hold.
         */
        const val DEFAULT_MAX_LOC_AGE = Int.MAX_VALUE
        const val REQ_UP_BASIC_INFO = 12
    }
}
