package com.peltelin.driver.order_serving.carpool.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The route plan of a carpool travel.
 */
class QueryRoutePlanningResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var routeList: MutableList<NRoutePlanData>? = null
    }
}
