// Stand-in for the RPC framework's serializer base: turns a request body object into bytes.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class Serializer<T> {
    public abstract InputStream serialize(T object) throws IOException;

    /** The body's media type. */
    public String contentType() {
        return "application/json; charset=utf-8";
    }
}
