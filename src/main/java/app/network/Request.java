package app.network;

import android.net.Uri;

import java.util.Map;

import va.ResourceMetrics;

/** A resource request of a web page, as the resource interceptor chain passes it on. */
public class Request {
    private final Uri url;
    private final Map<String, String> headers;
    private final ResourceMetrics metrics = new ResourceMetrics();

    public Request(Uri url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public Uri getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The disk cache key: the URL without its fragment. */
    public String getKey() {
        return url == null ? null : url.buildUpon().fragment(null).build().toString();
    }

    public ResourceMetrics getMetrics() {
        return metrics;
    }
}
