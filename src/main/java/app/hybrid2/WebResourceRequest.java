package app.hybrid2;

import android.net.Uri;

import java.util.Map;

import va.ResourceMetrics;

/** A resource request of the web view, as the hybrid engine hands it to the page's clients. */
public interface WebResourceRequest extends Tagged {
    String getMethod();

    Uri getUrl();

    String getEncoding();

    Map<String, String> getResponseHeaders();

    boolean isForMainFrame();

    Map<String, String> getRequestHeaders();

    ResourceMetrics getMetrics();

    boolean isRedirect();

    boolean isUserGesture();
}
