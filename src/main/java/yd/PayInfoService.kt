/*
 * Declares an RPC endpoint that requests "/freepay/info" with the given map as query parameters
 * and hands the response body back undecoded as a String.
 */
package yd

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface PayInfoService : RpcService {


    /**
     * Gson serializes the request and a string deserializer leaves the reply as raw text; the
     * callback is marked for delivery on the main thread.
     */
    @Path("/freepay/info")
    @Serialization(GsonSerializer::class)
    @Deserialization(StringDeserializer::class)
    fun fetchFreePayInfo(@QueryParameter("") params: Map<String, Any?>?,
            @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>)

}
