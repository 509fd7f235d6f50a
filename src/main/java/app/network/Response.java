/*
 * Holds a web resource response whose body is either bytes or a stream. readBytes turns a stream
 * body into bytes once, and getBody then serves fresh streams over those bytes. The status starts
 * as 200 OK until setStatus or setStatusCode changes it.
 */
package app.network;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.io.ByteArrayOutputStream;

/** A resource response of a web page: status, headers, mime type, encoding and a body held as bytes or a stream. */
public class Response {
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> responseHeaders;
    private String mimeType;
    private String encoding;
    private byte[] data;
    private InputStream inputStream;
    private int source;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Leaves the reason phrase unchanged, so setting 404 here still reports OK; setStatus changes
     * both.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        this.responseHeaders = headers;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /** Where the response came from: 1 offline bundle, 2 disk cache, 3 network. */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    /** The body as bytes; a stream body is read once and kept as bytes. */
    public byte[] readBytes() throws IOException {
        // When bytes are already present the stream is not read at all; with neither set, the
        // result is null.
        if (data == null && inputStream != null) {
            try (InputStream in = inputStream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                data = out.toByteArray();
            }
            // Cleared so that a later call returns the kept bytes instead of reading the closed
            // stream again.
            inputStream = null;
        }
        return data;
    }

    public InputStream getBody() {
        // Each call over bytes gives a new stream, so the body can be read many times; a stream
        // body that readBytes never consumed is returned as is and can be read only once.
        return data != null ? new ByteArrayInputStream(data) : inputStream;
    }
}
