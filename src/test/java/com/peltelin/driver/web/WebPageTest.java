package com.peltelin.driver.web;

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
import com.didichuxing.pkg.download.OfflinePkgMgr;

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

    private HybridWebViewFragment open(String url) {
        HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        return (HybridWebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void h5LinkOpensInTheWebPageAndServesOfflineBundles() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/index.html"));
        assertEquals(HybridWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        File root = Files.createTempDirectory("offline").toFile();
        File js = new File(root, "h5.example/js/app.js");
        js.getParentFile().mkdirs();
        Files.write(js.toPath(), "var a=1;".getBytes(StandardCharsets.UTF_8));
        OfflinePkgMgr.getInstance().init(root);

        FusionBaseWebView webView = open("https://h5.example/index.html").getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://h5.example/index.html", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias));

        WebResourceResponse hit = webView.interceptRequest(Uri.parse("https://h5.example/js/app.js?v=2"), "GET", Collections.emptyMap(), false);
        assertEquals("var a=1;", new String(readAll(hit), StandardCharsets.UTF_8));
        assertEquals("offline", hit.getResponseHeaders().get("fusion_source"));
        // the page is listed in the offline bundle, but no resource came from the page's cache
        assertEquals(0, ((fusion.perf.PerformanceBridge) shadow.getJavascriptInterface("FusionPerformance")).getOffMode());
        Files.write(new File(root, "h5.example/index.html").toPath(), "<html/>".getBytes(StandardCharsets.UTF_8));
        assertEquals(2, ((fusion.perf.PerformanceBridge) shadow.getJavascriptInterface("FusionPerformance")).getOffMode());
        OfflinePkgMgr.getInstance().init(null);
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
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join\nhttp://127.0.0.1:8080/invite", send.getStringExtra(Intent.EXTRA_TEXT));

        HybridWebViewFragment other = open("https://evil.example/page.html");
        JsCallHandler otherBridge = (JsCallHandler) shadowOf(other.getWebView()).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
        otherBridge.callWXShare("{\"title\":\"x\"}", null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other.requireActivity()).getNextStartedActivity());
    }
}
