/*
 * Tests of the web resource chain made of a disk cache interceptor followed by an HTTP loader.
 * Each load wires the chain into the web view's resource loader and calls the view's own
 * WebViewClient, so a request takes the same path as one coming from a page. MockWebServer answers
 * in the order of the queued responses, and its request count shows whether the network was used.
 * The chain should serve successful bodies and cache them, serve failures without caching them,
 * and return null when the host cannot be reached.
 */
package com.peltelin.driver.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.business.function.cache.resourceintercept.DiskCacheInterceptor;
import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor;
import com.didi.onehybrid.business.function.cache.resourceintercept.RealResourceChain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.intercept.ResourceInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceChainTest {
    private final MockWebServer server = new MockWebServer();
    private final FusionBaseWebView webView = new FusionBaseWebView(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private WebResourceResponse load(String url) {
        // Order matters: the disk cache is first, so a cached resource returns before the HTTP
        // loader runs. The chain is rebuilt on each load, but the cache persists between loads,
        // which the second load relies on.
        List<ResourceInterceptor> chain = Arrays.asList(new DiskCacheInterceptor(), new HttpResourceLoaderInterceptor());
        webView.setResourceLoader(request -> new RealResourceChain(chain, 0, request).proceed(request));
        // The client is the one the web view installed itself, so this exercises its real
        // interception path.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A plain GET with no headers and not for the main frame.
        return client.shouldInterceptRequest(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    private static String text(WebResourceResponse response) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = response.getData()) {
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream, so the loop stops on any value that is not
            // positive.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void resourceComesFromTheNetworkThenFromTheDiskCache() throws Exception {
        server.enqueue(new MockResponse().setBody("body{}").setHeader("Content-Type", "text/css; charset=utf-8"));
        String url = server.url("/app.css").toString();

        WebResourceResponse first = load(url);
        assertEquals("body{}", text(first));
        // The served Content-Type carries a charset, and the response's MIME type keeps only
        // "text/css".
        assertEquals("text/css", first.getMimeType());
        assertEquals(200, first.getStatusCode());

        WebResourceResponse second = load(url);
        assertEquals("body{}", text(second));
        // A single request to the server proves that the second body came from the disk cache.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedResponsesAreServedButNotCached() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        server.enqueue(new MockResponse().setBody("up"));
        String url = server.url("/a.js").toString();
        // The 500 response is still handed to the web view with its status. Because it is not
        // cached, the next load goes to the network and gets "up", which makes two requests.
        assertEquals(500, load(url).getStatusCode());
        assertEquals("up", text(load(url)));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void unreachableResourceIsLeftToTheWebView() throws Exception {
        // Starting the server and then shutting it down leaves a URL whose port no longer listens.
        // The chain then returns null, and the web view fetches the resource itself.
        server.start();
        String url = server.url("/gone.png").toString();
        server.shutdown();
        assertNull(load(url));
    }
}
