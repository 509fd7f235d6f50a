/*
 * Checks that NaviWrapper plans a route between two points and tracks remaining distance and
 * arrival as locations arrive. It also checks that the trip is dropped when the map vendor
 * changes. The callback records each remaining distance and sets an arrival flag.
 */
package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import callback.NaviCallback;
import navidata.NaviPoint;
import navidata.NaviRoute;

@RunWith(RobolectricTestRunner.class)
public class NaviWrapperTest {

    @Test
    public void sharedRouteIsPlannedFollowedAndRebuiltOnVendorChange() {
        Map map = new Map(MapVendor.DIDI);
        NaviWrapper wrapper = new NaviWrapper(RuntimeEnvironment.getApplication(), map);
        List<Integer> remain = new ArrayList<>();
        boolean[] arrived = {false};
        wrapper.setNaviCallback(new NaviCallback() {
            public void onRemainChanged(int distance, int time) { remain.add(distance); }
            public void onArriveDestination() { arrived[0] = true; }
        });
        NaviParams params = new NaviParams();
        params.startPoint = new NaviPoint(40.0, 116.0);
        params.endPoint = new NaviPoint(40.01, 116.0);

        ArrayList<NaviRoute> routes = wrapper.startSctxNavi(params);
        // The endpoints differ by 0.01 degrees of latitude, about 1112 m, with 5 m allowed either
        // way.
        assertEquals(1112, routes.get(0).distance, 5);
        wrapper.onLocationChanged(new NaviPoint(40.005, 116.0), 0, null);
        // Halfway along, at 40.005, the remainder is about 556 m.
        assertEquals(556, remain.get(0), 5);
        assertEquals(67, wrapper.getRemainTime());
        wrapper.onLocationChanged(new NaviPoint(40.0099, 116.0), 0, null);
        // At 40.0099 the car is about 11 m short of the end, close enough to count as arrived, and
        // the callback must have fired too.
        assertTrue(wrapper.isArriveDest() && arrived[0]);

        // A new vendor builds a new engine that has nothing of the old one's trip.
        map.setMapVendor(MapVendor.GOOGLE);
        // After the switch the wrapper reports no trip started and no car position.
        assertFalse(wrapper.isSctxStarted());
        assertEquals(null, wrapper.getCarPosition());
    }
}
