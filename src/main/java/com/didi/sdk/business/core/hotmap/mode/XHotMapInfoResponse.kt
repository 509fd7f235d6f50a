package com.didi.sdk.business.core.hotmap.mode

import com.didi.sdk.foundation.net.BaseNetResponse

/** The hot map's info. */
class XHotMapInfoResponse : BaseNetResponse() {

    class XHotMapInfo {
        /** The guide to the nearest hot dispatch centre: whether it is red, its distance and its time, as texts. */
        class DispCenter {
            var recType: String? = null
            var distDesc: String? = null
            var etaDesc: String? = null
        }
    }
}
