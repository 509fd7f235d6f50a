package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The replies of the hitch-trip calls in sfc.SfcTravelApi. */
class SFCBeginTravelResponse : BaseNetResponse()

class SFCChangeRouteResponse : BaseNetResponse()

class SFCTravelDetailResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Map<String, Any?>? = null
}

class SFCQueryRouteResponse : BaseNetResponse() {
    @SerializedName("data")
    val routeDialogModel: SFCRouteDialogModel? = null
}

/** The suggested-route dialog: a title, the text below it and the routes to pick from. */
class SFCRouteDialogModel {
    var title: String? = null
    var subTitle: String? = null
    var routes: List<Route>? = null

    class Route {
        var text: String? = null
        @SerializedName("ch_type")
        var chType: String? = null
    }
}
