/*
 * Turns any object into a request body: Gson renders it as JSON, RequestBodyEncoder transforms
 * that text, and its default-charset bytes come back as an in-memory stream.
 */
package network;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GsonSerializer extends com.didichuxing.foundation.io.Serializer<Object> {

    @Override
    public InputStream serialize(Object object) throws IOException {
        String data = new Gson().toJson(object);
        data = RequestBodyEncoder.encode(data);
        return new ByteArrayInputStream(data.getBytes());
    }
}
