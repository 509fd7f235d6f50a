package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import model.LowDealRateModel
import model.StateItems
import pl.SettingItems
import pl.FixItems

/** The server's state-detection list: the state checks, the checks with a fix, the deal-rate diagnoses and the hot spots. */
class StateDetectionResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var states: StateItems? = null
        var settings: SettingItems? = null
        var fixes: FixItems? = null
        var lowDealRate: LowDealRateModel? = null
        var hotSpots: StateDetectHotMapRecommendResponse.Data? = null
    }
}
