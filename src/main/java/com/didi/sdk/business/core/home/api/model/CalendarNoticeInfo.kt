package com.didi.sdk.business.core.home.api.model

/**
 * A notice the server asks to put in the driver's calendar; times are in seconds.
 */
class CalendarNoticeInfo {
    var title: String? = null
    var content: String? = null
    var startTime: Long? = null
    var duration: Long? = null
    var serverTime: Long? = null
}
