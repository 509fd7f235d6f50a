/*
 * Robolectric test: with the watermark toggle on, a set-up home page carries the watermark overlay
 * in its decor view, and showWatermark(false) removes it.
 */
package adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.HomeActivity;

import manager.WatermarkManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkAdapterTest {

    @BeforeClass
    public static void switchOn() {
        // This runs before any test builds the activity, so the page sees the toggle already on.
        Apollo.setToggle("driver_watermark_enable", true, null);
    }

    @AfterClass
    public static void switchOff() {
        Apollo.clear();
    }

    @Test
    public void startShowsWatermarkOverResumedPageUntilHidden() {
        // setup() runs create, start and resume, so the page is resumed before the overlay is
        // looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        assertNotNull(decor.findViewWithTag(WatermarkManager.OVERLAY_TAG));

        WatermarkAdapter.INSTANCE.showWatermark(false);
        // The same decor view is searched again, so this checks that the overlay was removed from
        // it.
        assertNull(decor.findViewWithTag(WatermarkManager.OVERLAY_TAG));
    }
}
