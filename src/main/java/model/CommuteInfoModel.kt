package model

import android.content.Context
import android.os.Handler
import android.os.Looper
import callback.Callback
import com.didi.sdk.business.api.NetHostProvider
import com.google.gson.Gson
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/** Reads and writes the driver's commute settings on the backend; answers come on the main thread. */
class CommuteInfoModel(private val context: Context) {
    private val main = Handler(Looper.getMainLooper())

    fun getCommuteInfo(param: CommuteParam, callback: Callback<CommuteResult?>) = post(PATH_GET, param, callback)

    fun updateCommuteInfo(param: CommuteParam, callback: Callback<CommuteResult?>) = post(PATH_UPDATE, param, callback)

    private fun post(path: String, param: CommuteParam, callback: Callback<CommuteResult?>) {
        val request = try {
            Request.Builder().url(NetHostProvider.getInstance().getHost() + path)
                .post(gson.toJson(param).toRequestBody(JSON)).build()
        } catch (e: IllegalArgumentException) {
            callback.onFail(IOException("bad backend host", e))
            return
        }
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFail(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.use {
                    if (!it.isSuccessful) null
                    else try {
                        gson.fromJson(it.body?.string(), CommuteResult::class.java)
                    } catch (e: RuntimeException) {
                        null
                    }
                }
                main.post { if (result != null) callback.onSuccess(result) else callback.onFail(IOException("bad response")) }
            }
        })
    }

    companion object {
        const val PATH_GET = "/poiservice/commute/get"
        const val PATH_UPDATE = "/poiservice/commute/update"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val client = OkHttpClient()
        private val gson = Gson()
    }
}
