/*
 * Checks that MatchedPoint projects a point onto a route of screen points, that sorting follows
 * position along the route, and what happens with an empty route.
 */
package i3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import geo.CoordinateUtils;

@RunWith(RobolectricTestRunner.class)
public class MatchedPointTest {

    @Test
    public void pointsAreMatchedOntoTheRouteAndOrderedAlongIt() {
        List<Point> route = new ArrayList<>();
        // Three vertices make two sections: section 0 runs east from 116.0 to 116.01, and section
        // 1 runs north from 40.0 to 40.01.
        for (LatLng p : Arrays.asList(new LatLng(40.0, 116.0), new LatLng(40.0, 116.01), new LatLng(40.01, 116.01))) {
            route.add(CoordinateUtils.latLngToPoint(p));
        }
        MatchedPoint late = new MatchedPoint(new LatLng(40.005, 116.0102)).matchToRoute(route);
        MatchedPoint early = new MatchedPoint(new LatLng(39.9999, 116.0025)).matchToRoute(route);

        assertEquals(1, late.sectionId);
        // The point lies just east of section 1, so it lands on that line at longitude 116.01 and
        // keeps latitude 40.005.
        assertEquals(40.005, late.getPoint().latitude, 1e-6);
        assertEquals(116.01, late.getPoint().longitude, 1e-6);
        // 116.0025 is 0.0025 into section 0's span of 0.01, so it sits 0.25 of the way along.
        assertEquals(0.25, early.getShapeOffset(), 1e-3);
        List<MatchedPoint> sorted = new ArrayList<>(Arrays.asList(late, early));
        Collections.sort(sorted);
        assertEquals(Arrays.asList(early, late), sorted);

        // With no route there is nothing to match: the point keeps its place and sorts first.
        MatchedPoint lone = new MatchedPoint(new LatLng(40.0, 116.0)).matchToRoute(Collections.<Point>emptyList());
        // -1 marks a point that matched no section.
        assertEquals(-1, lone.sectionId);
        assertTrue(lone.compareTo(early) < 0);
    }
}
