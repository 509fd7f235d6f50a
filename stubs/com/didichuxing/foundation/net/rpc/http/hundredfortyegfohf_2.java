// Stand-in for the RPC framework's HTTP request (the names are the ones its callers use); its
// builder collects headers and hands them to an OkHttp request.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.Request;

public class hundredfortyegfohf_2 {
    public static class hundredfortyqcaec_2 {
        private final Request.Builder builder;

        public hundredfortyqcaec_2(Request.Builder builder) {
            this.builder = builder;
        }

        /** Adds a header. */
        public hundredfortyqcaec_2 hundredfortywrfelmv(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }
    }
}
