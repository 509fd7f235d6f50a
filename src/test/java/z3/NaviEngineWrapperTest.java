/*
 * Runs NaviEngineWrapper over a three-point route, feeding fixes through Robolectric's
 * LocationManager shadow, and also covers the cases where nothing may start. drive idles the main
 * looper for five seconds, posts a GPS fix at 10 m/s and idles again. Each fix is therefore
 * handled before the test reads the route info. events records the listener calls in order.
 */
package z3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;

@RunWith(RobolectricTestRunner.class)
public class NaviEngineWrapperTest {

    private final List<String> events = new ArrayList<>();

    private void drive(Application app, double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plannedRouteIsDrivenToArrival() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NaviEngineWrapper wrapper = new NaviEngineWrapper();
        wrapper.initSession(new NaviEngineProvider(), app);
        // The points are 0.01° of latitude apart on one meridian, about 1.1 km each, so the whole
        // route is about 2.2 km.
        wrapper.startNav(new NaviRoute(7, Arrays.asList(
                new LatLng(48.000, 11.000), new LatLng(48.010, 11.000), new LatLng(48.020, 11.000))), true);
        // The listener is set after startNav, so no start event is recorded; only arrived and
        // stopped appear later.
        wrapper.setListener(new NaviListener() {
            public void onNaviStarted(NaviRoute route) { events.add("start"); }
            public void onRouteInfoUpdated(RouteInfo info) { }
            public void onArrived(NaviRoute route) { events.add("arrived"); }
            public void onNaviStopped() { events.add("stopped"); }
        });
        assertTrue(wrapper.isRunning());

        // This fix lies between the first and second points, where passedIndex is expected to be
        // 1.
        drive(app, 48.0051, 11.000);
        RouteInfo mid = wrapper.getRouteInfo();
        assertEquals(1, mid.passedIndex);
        assertEquals(1657, mid.remainDistance, 15);     // 0.0149 degrees of latitude to the end
        // remainTime is expected at about a tenth of remainDistance, matching the fix speed of 10
        // m/s.
        assertEquals(mid.remainDistance / 10, mid.remainTime, 1);
        assertFalse(mid.arrived);

        // 48.0199 is 0.0001° (about 11 m) short of the end. That must count as arrival, after
        // which the wrapper stops.
        drive(app, 48.0199, 11.000);
        assertTrue(wrapper.getRouteInfo().arrived);
        assertEquals(Arrays.asList("arrived", "stopped"), events);
        assertFalse(wrapper.isRunning());
    }

    @Test
    public void withoutAnEngineOrAUsableRouteNothingStarts() {
        NaviEngineWrapper wrapper = new NaviEngineWrapper();
        NaviRoute route = new NaviRoute(1, Collections.singletonList(new LatLng(40, 116)));
        // With no session initialised, startNavi fails with NG_RET_FAIL and no point counts as
        // passed (-1).
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, wrapper.startNavi(route));
        assertEquals(-1, wrapper.getRecentlyPassedIndex());

        wrapper.initSession(new NaviEngineProvider(), RuntimeEnvironment.getApplication());
        // Even with an engine, a single-point route does not start, and the navi context is an
        // empty JSON object.
        wrapper.startNav(route, true);
        assertFalse(wrapper.isRunning());
        assertEquals("{}", wrapper.getNaviContext());
    }
}
