package com.didi.sdk.business.core.carstatus.api.model

/**
 * An intercept instruction from the server: 1-3 open a page, 4 an interrupt URL, 5 face
 * verification, 7 the recording dialog.
 */
class InterceptModel {
    var type: Int = 0
    var page: String? = null
    var otherData: OtherData? = null

    class OtherData {
        var bizCode: Int = 0
        var faceSession: String? = null
        var interruptUrl: String? = null
    }
}
