/*
 * Robolectric checks of two map-page widgets: the road-condition bar's car marker and the simple
 * navigation card. Each test puts the widget inside a real parent in a bare activity, so that
 * layout params exist, then drives its setters and reads its fields and child views directly.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.didi.sdk.tools.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServingMapWidgetsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void roadConditionsCarRisesWithProgressWithinTheBar() {
        RelativeLayout parent = new RelativeLayout(activity);
        MapRoadConditionsView bar = new MapRoadConditionsView(activity);
        // The bar is added with a height of 400, so the assert after setViewHeight shows that the
        // call replaces the layout height with 500.
        parent.addView(bar, new RelativeLayout.LayoutParams(100, 400));
        activity.setContentView(parent);
        bar.setViewHeight(500);
        assertEquals(500, bar.getLayoutParams().height);
        // A manual layout at 100x500 gives the bar its size before the colour blocks are drawn;
        // the assert below needs both the size and the blocks flags set.
        bar.layout(0, 0, 100, 500);
        bar.drawColorBlocks();
        assertTrue(bar.isSizeCalcReady && bar.isBlocksReady);

        // The car's starting top is the baseline. Percent 0.5 lifts it by half of
        // carPositionEndDelta, and 3f lifts it by exactly the full delta, the same as 1, so larger
        // values are capped. resetCar brings it back to the baseline.
        float bottom = bar.carTop;
        bar.setCarPercent(0.5f);
        assertEquals(bottom - bar.carPositionEndDelta / 2, bar.carTop, 0.01f);
        bar.setCarPercent(3f);
        assertEquals(bottom - bar.carPositionEndDelta, bar.carTop, 0.01f);
        bar.resetCar();
        assertEquals(bottom, bar.carTop, 0.01f);

        bar.hide();
        assertTrue(!bar.isCurrentlyVisible());
    }

    @Test
    public void navCardShowsAddressesAndHidesAnEmptyNaviButton() {
        LinearLayout parent = new LinearLayout(activity);
        SimpleNavCardView card = new SimpleNavCardView(activity);
        parent.addView(card, new LinearLayout.LayoutParams(-1, -2));
        activity.setContentView(parent);
        // On attach the card sets its top margin to the status bar height.
        assertEquals(ScreenUtils.getStatusBarHeight(), ((LinearLayout.LayoutParams) card.getLayoutParams()).topMargin);

        card.setFromAdd("Station A");
        // An empty destination hides the destination icon, while the non-empty origin is shown as
        // given.
        card.setToAdd("");
        assertEquals("Station A", card.fromText.getText().toString());
        assertEquals(View.GONE, card.toImage.getVisibility());

        // Empty navigation text hides both the button layout and its divider; non-empty text shows
        // the layout again.
        card.setNaviText("");
        assertEquals(View.GONE, card.naviLayout.getVisibility());
        assertEquals(View.GONE, card.divider.getVisibility());
        card.setNaviText("Navigate");
        assertEquals(View.VISIBLE, card.naviLayout.getVisibility());
        // A one-element array lets the lambda record the click, because a lambda can only capture
        // effectively final locals.
        boolean[] clicked = {false};
        card.setNaviButtonListener(v -> clicked[0] = true);
        card.startNaviButton.performClick();
        assertTrue(clicked[0]);
    }
}
