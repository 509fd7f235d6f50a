/*
 * Builds request parameters for agent endpoints. Both public methods go through newBuilder and
 * differ only in the base URL, so every request gets the worker thread type plus the current city
 * id, latitude and longitude as query parameters. Callers add their own parameters and call
 * build().
 */
package dh

import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object AgentRequestBuilder {

    /**
     * This is concatenated straight onto the biz API base URL, so the slashes here decide how the
     * joined URL reads.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    fun v2Builder(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        return newBuilder(agentUrl(), apiName, requestType)
    }

    fun driverV1Builder(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        return newBuilder(ApiUrlProvider.getInstance().getApiV1DriverUrl(), apiName, requestType)
    }

    /**
     * The location values are read once, when this builder is created, and not when the request is
     * sent.
     */
    private fun newBuilder(url: String, lastPath: String, type: NetRequestType): NetParam.Builder {
        return NetParam.Builder()
            .baseUrl(url)
            .lastPath(lastPath)
            .requestType(type)
            .threadType(ThreadType.WORKER)
            .addQueryParameter("city_id",  LocationService.getInstance().cityId)
            .addQueryParameter("lat",      LocationService.getInstance().lat.toString())
            .addQueryParameter("lng",      LocationService.getInstance().lng.toString())
    }

    /**
     * The v2 base is the biz API URL plus the agent path, passed through resolveToHttpsUrl; the
     * driver v1 base skips both steps.
     */
    private fun agentUrl(): String {
        val base = ApiUrlProvider.getInstance().getBizApiUrl()
        return NetRequestManager.resolveToHttpsUrl(base + AGENT_API_PATH)
    }
}
