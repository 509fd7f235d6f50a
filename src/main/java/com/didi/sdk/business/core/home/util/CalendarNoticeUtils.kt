/*
 * Converts a server calendar notice, whose times are in seconds, into a
 * CalendarUtil.CalendarNotice with millisecond start and end times.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.tools.utils.TextUtil

/**
 * 将接口实体转换为工具类需要的实体，保证入参完整
 */
fun CalendarNoticeInfo?.toCalendarNotice(): CalendarUtil.CalendarNotice? {
    if (TextUtil.isEmpty(this?.content) || this?.startTime == null || this.duration == null || this.serverTime == null) {
        return null
    }
    val startTime = this.startTime!! * 1000
    val endTime = (this.startTime!! + this.duration!!) * 1000
    // Whole minutes until start by server clock, truncated toward zero: start 1000, server 850
    // gives 2.
    val minutesToStart = ((this.startTime!! - serverTime!!) / 60).toInt()

    return CalendarUtil.CalendarNotice(this.title ?: "", this.content ?: "", startTime, endTime, minutesToStart)
}
