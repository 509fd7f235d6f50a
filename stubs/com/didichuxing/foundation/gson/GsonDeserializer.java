// Stand-in for the RPC framework's Gson deserializer: JSON into the callback's type.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import com.didichuxing.foundation.io.Deserializer;

public class GsonDeserializer extends Deserializer<Object> {
    @Override
    public Object deserialize(InputStream in, Type type) {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }
}
