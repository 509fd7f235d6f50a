/*
 * End-to-end tests of the hybrid web page. They cover how an https link resolves to
 * HybridWebActivity, how files under filesDir/offline_bundles/<host>/<path> are served, the
 * performance bridge's hit counters and its reported event, and the share bridge's check on the
 * page origin. Each test opens the page through open(), takes the fragment's web view and reaches
 * its JavaScript interfaces through the web view shadow. Interception is driven by calling
 * interceptRequest directly.
 */
package com.peltelin.driver.web;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.sdk.foundation.hybrid.view.HybridWebActivity;
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment;
import com.didi.sdk.foundation.hybrid.view.JsCallHandler;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import fusion.perf.PerformanceBridge;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Assumes the activity's first fragment is the web view fragment that displays the intent's
     * URL.
     */
    private HybridWebViewFragment open(String url) {
        HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        return (HybridWebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void h5LinkOpensInTheWebPageAndServesOfflineBundles() throws Exception {
        // The manifest must route a plain https VIEW link to HybridWebActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/index.html"));
        assertEquals(HybridWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_bundles/h5.example/js/app.js"), "var a=1;");

        FusionBaseWebView webView = open("https://h5.example/index.html").getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://h5.example/index.html", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias));

        WebResourceResponse hit = webView.interceptRequest(Uri.parse("https://h5.example/js/app.js?v=2"), "GET", Collections.emptyMap(), false);
        assertEquals("var a=1;", new String(readAll(hit), StandardCharsets.UTF_8));
        // Offline hits are marked with the fusion_source header set to "offline".
        assertEquals("offline", hit.getResponseHeaders().get("fusion_source"));
    }

    @Test
    public void performanceBridgeCountsOfflineAndDiskCacheHitsAndReportsAnEvent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("body{}"));
        server.start();
        // The bundle folder is named after the server's host name only, so the port in the page
        // URL does not enter the path.
        File bundle = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_bundles/" + server.getHostName());
        write(new File(bundle, "h5/index.html"), "<html/>");
        write(new File(bundle, "h5/js/app.js"), "var a=1;");
        String page = server.url("/h5/index.html").toString();
        FusionBaseWebView webView = open(page).getWebView();
        PerformanceBridge bridge = (PerformanceBridge) shadowOf(webView).getJavascriptInterface("FusionPerformance");
        // The off mode starts at 2 before any hit.
        assertEquals(2, bridge.getOffMode());

        Uri css = Uri.parse(server.url("/h5/app.css").toString());
        webView.interceptRequest(css, "GET", Collections.emptyMap(), false);
        assertEquals(2, bridge.getOffMode()); // from the network: no hit
        webView.interceptRequest(Uri.parse(server.url("/h5/js/app.js").toString()), "GET", Collections.emptyMap(), false);
        // Serving app.js from the bundle turns the off mode to 1, while the preload mode stays 0.
        assertEquals(1, bridge.getOffMode());
        assertEquals(0, bridge.getUrlPreloadMode());
        webView.interceptRequest(css, "GET", Collections.emptyMap(), false);
        assertEquals(1, server.getRequestCount()); // the second time from the disk cache
        // The disk cache hit on the second CSS load turns the preload mode to 1.
        assertEquals(1, bridge.getUrlPreloadMode());
        // The hit list is only reported with this toggle on and cache_hit set to 1. It lists the
        // offline JavaScript hit and then the cached CSS hit, in order; the first CSS load, which
        // came from the network, is left out.
        Apollo.setToggle("fusion_preloader_enable_cache_statistics", true, new JSONObject().put("cache_hit", 1));
        assertEquals("[\"" + server.url("/h5/js/app.js") + "\",\"" + css + "\"]", bridge.getPreloadHitResult());
        // Cleared so that the toggle does not carry into other tests.
        Apollo.clear();

        // The event reports offline 1 and hit_count 2, for the two hits above. fcp_t is the paint
        // entry's startTime of 250 as it is, not 150, its offset from fetchStart 100.
        bridge.sendPerformance(page, "{\"fetchStart\":100,\"loadEventStart\":400}", "[{\"startTime\":250}]", 7L);
        Event event = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("tech_fusion_web_performace", event.getName());
        assertEquals(page, event.getParams().get("url"));
        assertEquals(1, event.getParams().get("is_offline"));
        assertEquals(2, event.getParams().get("hit_count"));
        assertEquals(250L, event.getParams().get("fcp_t"));
        server.shutdown();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Parent folders are created first, because Files.write does not create them.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(WebResourceResponse response) throws Exception {
        return response.getData().readAllBytes();
    }

    @Test
    public void shareBridgeRunsOnlyForPagesOfTheBackend() throws Exception {
        HybridWebViewFragment allowed = open("http://127.0.0.1:8080/h5/share.html");
        JsCallHandler bridge = (JsCallHandler) shadowOf(allowed.getWebView()).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
        bridge.callWXShare("{\"title\":\"Join\",\"url\":\"http://127.0.0.1:8080/invite\"}", "onShared");
        await(() -> shadowOf(allowed.requireActivity()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(allowed.requireActivity()).getNextStartedActivity();
        // The chooser wraps the send intent, whose text is the title, a newline, and then the URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join\nhttp://127.0.0.1:8080/invite", send.getStringExtra(Intent.EXTRA_TEXT));

        HybridWebViewFragment other = open("https://evil.example/page.html");
        JsCallHandler otherBridge = (JsCallHandler) shadowOf(other.getWebView()).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
        // For another origin nothing should start. The sleep and idle give any pending work the
        // chance to run before the assert that no activity started.
        otherBridge.callWXShare("{\"title\":\"x\"}", null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other.requireActivity()).getNextStartedActivity());
    }
}
