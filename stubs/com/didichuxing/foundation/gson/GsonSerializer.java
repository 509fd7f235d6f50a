// Stand-in for the RPC framework's Gson serializer: the body object as JSON.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GsonSerializer extends com.didichuxing.foundation.io.Serializer<Object> {
    @Override
    public InputStream serialize(Object object) {
        return new ByteArrayInputStream(new Gson().toJson(object).getBytes(StandardCharsets.UTF_8));
    }
}
