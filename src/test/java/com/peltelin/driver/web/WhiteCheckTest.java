/*
 * Opens the hybrid page on a blank URL, calls the white check bridge's DOM-content-loaded hook and
 * expects a fusion_white_check event for that URL with white set to true. The check reports
 * asynchronously, so the test polls the recorded events and lets the main looper run between
 * polls.
 */
package com.peltelin.driver.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didi.sdk.foundation.hybrid.view.HybridWebActivity;
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fusion.perf.WhiteCheckBridge;

@RunWith(RobolectricTestRunner.class)
public class WhiteCheckTest {

    @Test
    public void domContentLoadedRunsTheWhiteScreenCheckOnThePageUrl() throws Exception {
        HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/blank.html"))).setup().get();
        HybridWebViewFragment fragment = (HybridWebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        WhiteCheckBridge bridge = (WhiteCheckBridge) shadowOf(fragment.getWebView()).getJavascriptInterface("FusionWhiteCheck");

        int before = Omega.getEvents().size();
        bridge.onDomContentLoaded();
        // Polls at most 300 times with 10 ms sleeps, about 3 s, and stops at the first new event.
        for (int i = 0; i < 300 && Omega.getEvents().size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(Omega.getEvents().size() > before);
        // The newest event is taken as the check's report.
        Event check = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("fusion_white_check", check.getName());
        assertEquals("https://h5.example/blank.html", check.getParams().get("url"));
        assertEquals(true, check.getParams().get("white"));
    }
}
