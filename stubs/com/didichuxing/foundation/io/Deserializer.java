// Stand-in for the RPC framework's deserializer base: turns a response body into the callback's type.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public abstract class Deserializer<T> {
    public abstract T deserialize(InputStream in, Type type) throws IOException;
}
