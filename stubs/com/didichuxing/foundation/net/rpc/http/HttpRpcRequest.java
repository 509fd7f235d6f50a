// Stand-in for the RPC framework's HTTP request; its builder collects headers and hands them to an
// OkHttp request.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.Request;

public class HttpRpcRequest {
    public static class Builder {
        private final Request.Builder builder;

        public Builder(Request.Builder builder) {
            this.builder = builder;
        }

        /** Adds a header. */
        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }
    }
}
