package bl

import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import sfc.SfcTravelApi

/** Asks the server for a trip's suggested routes. */
class TravelRouteRequest {
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? =
        SfcTravelApi().queryRoute(travelId, callback)
}
