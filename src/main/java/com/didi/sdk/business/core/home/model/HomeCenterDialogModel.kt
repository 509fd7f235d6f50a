package com.didi.sdk.business.core.home.model

/**
 * A home message shown in the top push banner.
 */
class HomeCenterDialogModel {
    var msgId: String? = null
    var title: String? = null
    var subTitle: String? = null
    var textColor: String? = null
    var bgColor: String? = null
    var iconUrl: String? = null
    /** seconds */
    var showTime: Int? = null
    var jumpUrl: String? = null
    var jumpType: Int? = null
}
