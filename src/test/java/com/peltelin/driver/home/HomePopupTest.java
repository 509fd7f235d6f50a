/*
 * Drives the home activity under Robolectric to check the three-quarter-height web sheet. Opening
 * it with a URL must load that URL in its web view and register exactly one refresh listener.
 * Clicking its close icon must remove the fragment and leave no refresh listener registered. The
 * mock server serves as the network host while each test runs.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.ListenerRegistry;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.peltelin.driver.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

    /**
     * A fresh server for each test instance: setUp points the shared host provider at it and
     * tearDown stops it.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theHomePageOpensTheH5SheetAndTakesItAwayOnClose() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showH5Popup("https://h5.example/popup");
        // Running the main looper commits the fragment transaction that the popup queued; without
        // this the fragment manager would not list the sheet yet.
        shadowOf(Looper.getMainLooper()).idle();

        HomePopupWebViewThreeFourthsFragment sheet = popup(home);
        assertEquals("https://h5.example/popup", shadowOf(sheet.getWebView()).getLastLoadedUrl());
        // The listener count ties registration to the sheet's lifetime: one listener while the
        // sheet is shown, none after it closes.
        assertEquals(1, ListenerRegistry.getInstance().getListeners(BusinessApi.RefreshListener.class).size());

        sheet.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, popup(home));
        assertTrue(ListenerRegistry.getInstance().getListeners(BusinessApi.RefreshListener.class).isEmpty());
    }

    /**
     * Returns the first sheet among the activity's fragments, or null when none is attached, which
     * the close check depends on.
     */
    private static HomePopupWebViewThreeFourthsFragment popup(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupWebViewThreeFourthsFragment) return (HomePopupWebViewThreeFourthsFragment) f;
        }
        return null;
    }
}
