// Stand-in for the map SDK's asynchronous HTTP helper: it hands on to OkHttp.
package com.didi.hawaii.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AsyncNetUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private AsyncNetUtils() {
    }

    public interface Callback {
        void onSuccess(byte[] result);

        /** state is the HTTP status, or 0 when no response came. */
        void onFailed(int state, Exception error);
    }

    public static void doGet(String url, final Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailed(0, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(0, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onFailed(r.code(), new IOException("HTTP " + r.code()));
                        return;
                    }
                    callback.onSuccess(r.body().bytes());
                }
            }
        });
    }
}
