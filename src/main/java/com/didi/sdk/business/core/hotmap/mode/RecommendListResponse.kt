package com.didi.sdk.business.core.hotmap.mode

import com.didi.sdk.foundation.net.BaseNetResponse

/** The hot map's recommended spots. */
class RecommendListResponse : BaseNetResponse() {

    /** One recommended spot: its distance from the driver, its hottest tag and its feature tags. */
    class Recommend {
        var distance: Int? = null
        var hotTag: RecommendTag? = null
        var featureTags: List<RecommendTag>? = null
    }
}
