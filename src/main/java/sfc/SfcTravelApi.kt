/*
 * Sends requests about a travel to the server. Each method builds a NetParam for a POST with a
 * fixed operation name and thread type MAIN. It adds the travel identifiers and, for some calls,
 * the current position read from LocationService at call time, then passes the NetParam with the
 * caller's callback to NetRequestManager. The result of send is returned unchanged. The class
 * holds no state, so the calls are independent of one another.
 */
package sfc

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

class SfcTravelApi {
    /**
     * Sends mic_status as 1 when the audio recorder reports the mic enabled and 0 otherwise.
     * confirmTravelFlag is forwarded as given, together with the current latitude, longitude and
     * city id.
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int, callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        val netEngineArgs = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().sfcBaseUrl)
                .setOperation("dBeginTravel")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("mic_status", if (AudioRecordService.getInstance().isMicEnabled) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationService.getInstance().lat)
                .addParam("lng", LocationService.getInstance().lng)
                .addParam("city_id", LocationService.getInstance().getCityId())
                .build()
        // Returns whatever send produces. The callback may be null, and nullable arguments are
        // handed to addParam without checks.
        return NetRequestManager.getInstance().send(netEngineArgs, callback)
    }

    /**
     * This is the only call that targets inviteDetailUrl instead of sfcBaseUrl. orderToken is sent
     * under the key recall_ticket, and the reply is typed as the same response class that
     * getTravelDetail uses.
     */
    fun getInviteDetail(travelId: String?, oid: String?, orderToken: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        val netEngineArgs = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().inviteDetailUrl)
                .setOperation("dInviteDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", LocationService.getInstance().lat)
                .addParam("lng", LocationService.getInstance().lng)
                .addParam("city_id", LocationService.getInstance().getCityId())
                .build()
        return NetRequestManager.getInstance().send(netEngineArgs, callback)
    }

    /**
     * Carries no location fields, only the travel id, oid and chType as given.
     */
    fun changeRoute(travelId: String?, oid: String?, chType: String?, callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        val netEngineArgs = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().sfcBaseUrl)
                .setOperation("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
                .build()
        return NetRequestManager.getInstance().send(netEngineArgs, callback)
    }

    /**
     * Sends latitude and longitude but, unlike beginTravel and getInviteDetail, no city id.
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        val netEngineArgs = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().sfcBaseUrl)
                .setOperation("dQueryRoute")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationService.getInstance().lat)
                .addParam("lng", LocationService.getInstance().lng)
                .build()
        return NetRequestManager.getInstance().send(netEngineArgs, callback)
    }

    /**
     * Sends identifiers only to the base URL under dGetTravelDetail; getInviteDetail is the
     * variant that adds position and token.
     */
    fun getTravelDetail(travelId: String?, oid: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        val netEngineArgs = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().sfcBaseUrl)
                .setOperation("dGetTravelDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()
        return NetRequestManager.getInstance().send(netEngineArgs, callback)
    }
}
