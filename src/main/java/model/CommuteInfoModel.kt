/*
 * Sends a commute get or update as a net-layer request to its fixed path, and turns the answer
 * into the callback's success or failure.
 */
package model

import android.content.Context
import callback.Callback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.gson.Gson
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException
import java.net.ConnectException

/**
 * Reads and writes the driver's commute settings on the backend through the net layer; answers come on the main
 * thread. A request that got no usable answer (errno -1) fails as a network error.
 */
class CommuteInfoModel(private val context: Context) {

    fun getCommuteInfo(param: CommuteParam, callback: Callback<CommuteResult?>) = post(PATH_GET, param, callback)

    fun updateCommuteInfo(param: CommuteParam, callback: Callback<CommuteResult?>) = post(PATH_UPDATE, param, callback)

    private fun post(path: String, param: CommuteParam, callback: Callback<CommuteResult?>) {
        val builder = NetParam.Builder().path(path)
        // Each top-level field of the param becomes a string request parameter, so a number field
        // such as 39.9 is sent as "39.9". By default Gson leaves null fields out of the tree, so
        // unset fields are not sent.
        gson.toJsonTree(param).asJsonObject.entrySet().forEach { (key, value) -> builder.addParam(key, value.asString) }
        NetRequestManager.getInstance().sendRequest(builder.build(), object : NetRequestCallback<CommuteResult> {
            override fun onReceiveResponse(id: String?, response: CommuteResult?) {
                // An answer that parses to null fails with an IOException instead of reaching
                // onSuccess.
                if (response != null) callback.onSuccess(response) else callback.onFail(IOException("bad response"))
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                // Any other error, and a null error response, fails as an IOException that carries
                // errmsg, which may be null.
                callback.onFail(if (response?.errno == -1) ConnectException(response.errmsg) else IOException(response?.errmsg))
            }
        })
    }

    companion object {
        const val PATH_GET = "/poiservice/commute/get"
        const val PATH_UPDATE = "/poiservice/commute/update"
        private val gson = Gson()
    }
}
