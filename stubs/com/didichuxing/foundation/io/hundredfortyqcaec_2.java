// Stand-in for the RPC framework's serializer base (the name is the one its callers use): turns a
// request body object into bytes.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class hundredfortyqcaec_2<T> {
    public abstract InputStream serialize(T object) throws IOException;

    /** The body's media type. */
    public String contentType() {
        return "application/json; charset=utf-8";
    }
}
