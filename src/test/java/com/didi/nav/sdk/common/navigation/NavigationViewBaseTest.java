package com.didi.nav.sdk.common.navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.navi.outer.navigation.DynamicRouteListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationViewBaseTest {

    private static void show(NavigationView view, DynamicRouteListener.TextParam textParam) {
        view.showNaviView(null, 0, "s", 0, 0, null, true, 0, false, true, false, textParam, false, false);
    }

    @Test
    public void aDynamicRouteShowsOnlyWhileTheViewIsShownWithAnOffer() {
        NavigationView view = new DefaultNavigationView(RuntimeEnvironment.getApplication());
        assertFalse(view.isOnKeyDownAction());
        show(view, null);
        assertTrue(view.isOnKeyDownAction());
        assertFalse(view.getNavDynamicViewVisible());

        show(view, new DynamicRouteListener.TextParam());
        assertTrue(view.getNavDynamicViewVisible());
        view.hideNaviView();
        assertFalse(view.getNavDynamicViewVisible());
        assertFalse(view.isRouteVisible());
        assertFalse(view.isOnKeyDownAction());
    }
}
