/*
 * Declares three JSON endpoints on a risk gateway. Each method takes a request bean, a map of
 * query parameters and a callback whose result is delivered on the main thread. The
 * interface-level interceptor applies to every call. Request bodies are serialized with Gson.
 * Guide and session-id responses are parsed into beans with Gson, while the record response stays
 * raw text.
 */
package eid;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;

import com.didichuxing.foundation.gson.GsonDeserializer;

import rpcannotation.ContentType;

import java.util.Map;

@Interception(BizAccessInterceptor.class)
public interface EidService extends RpcService {

    /**
     * The empty names on the body and query annotations suggest that the whole bean forms the JSON
     * body and the map's entries become the URL query.
     */
    @Path("/sec/risk-gateway/common/dd_eid_guide")
    @Serialization(GsonSerializer.class)
    @ContentType(contentType = "application/json")
    @Deserialization(GsonDeserializer.class)
    Object getGuide(@BodyParameter("") GuideParam guideParam, @QueryParameter("") Map<String, Object> urlPrafix, @TargetThread(ThreadType.MAIN) Callback<GuideResult> callback);

    /**
     * Same shape as getGuide, but the callback receives a SessionIdResult.
     */
    @Path("/sec/risk-gateway/common/dd_eid_apply_sessionid")
    @Serialization(GsonSerializer.class)
    @ContentType(contentType = "application/json")
    @Deserialization(GsonDeserializer.class)
    Object applySessionId(@BodyParameter("") EidSessionIdParam guideParam, @QueryParameter("") Map<String, Object> urlPrafix, @TargetThread(ThreadType.MAIN) Callback<SessionIdResult> callback);

    /**
     * StringDeserializer hands the callback the response body as an unparsed String, so any
     * checking of its contents falls to the caller.
     */
    @Path("/sec/risk-gateway/common/dd_eid_record")
    @Serialization(GsonSerializer.class)
    @ContentType(contentType = "application/json")
    @Deserialization(StringDeserializer.class)
    Object uploadRecord(@BodyParameter("") RecordParam recordParam, @QueryParameter("") Map<String, Object> urlPrafix, @TargetThread(ThreadType.MAIN) Callback<String> callback);

}
