package com.didi.sdk.business.core.home.util

/**
 * Calendar entries of the home page.
 */
object CalendarUtil {
    /** An entry: start and end in milliseconds, and the minutes left until it starts. */
    data class CalendarNotice(val title: String, val content: String, val start: Long, val end: Long, val minutesToStart: Int)
}
