/*
 * Serializes a DestinationPointParam with Gson, posts it asynchronously to the destination path,
 * and hands the parsed DestinationPointInfo or an IOException to a RequestCallback. The
 * OkHttpClient and Gson are static and shared by every instance. Each instance holds only its
 * resolved base URL.
 */
package pe0;

import android.content.Context;

import com.didi.sdk.business.api.NetHostProvider;
import com.google.gson.Gson;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import te0.RequestCallback;

/** The POI service's client: it posts requests as JSON to the service (the backend host by default). */
public final class RequestClient {
    public static final String DESTINATION_PATH = "/poiservice/destination";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A single client serves all instances, so their calls share its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String baseUrl;

    private RequestClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** baseUrl may be null for the backend host. */
    public static RequestClient getInstance(Context context, String baseUrl) {
        // Each call builds a new client object; nothing is cached per base URL.
        return new RequestClient(baseUrl != null ? baseUrl : NetHostProvider.getInstance().getHost());
    }

    /** The drop-off points near the target; the callback runs on OkHttp's thread. */
    public void requestDestinationPoint(DestinationPointParam param, final RequestCallback<DestinationPointInfo> callback) {
        // Trailing slashes are stripped first, so a base of host/ or host// still yields host
        // followed by the path, with no doubled slash.
        Request request = new Request.Builder().url(baseUrl.replaceAll("/+$", "") + DESTINATION_PATH)
                .post(RequestBody.create(GSON.toJson(param), JSON)).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every branch, including the early
                // return for a failed status.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status, such as 404, reaches the callback as IOException("HTTP
                        // 404") and is never parsed.
                        callback.onFailure(new IOException("HTTP " + r.code()));
                        return;
                    }
                    // A null body throws NullPointerException here and goes to the catch below. An
                    // empty body parses to null with Gson, and that null is passed to onSuccess.
                    callback.onSuccess(GSON.fromJson(r.body().string(), DestinationPointInfo.class));
                } catch (IOException | RuntimeException e) {
                    // Read errors and parse failures both end in onFailure, with RuntimeExceptions
                    // wrapped in an IOException. A RuntimeException thrown from onSuccess itself
                    // is also caught here and passed to onFailure.
                    callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }
}
