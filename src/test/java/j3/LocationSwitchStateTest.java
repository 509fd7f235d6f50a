package j3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ba.LocationInfo;
import i3.NaviConfig;
import z3.NaviEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationSwitchStateTest {

    private static LocationInfo fix(String source) {
        LocationInfo info = new LocationInfo();
        info.source = source;
        info.accuracy = 10f;
        return info;
    }

    @Test
    public void carStyleFollowsLocationQualityAtMostOncePerInterval() {
        List<Integer> styles = new ArrayList<>();
        LocationSwitchState switcher = new LocationSwitchState(new NaviConfig(),
                new CarNaviEngine(new NaviEnvironment()), styles::add);

        switcher.updateLocation(fix("gps"));
        for (int i = 0; i < 5; i++) {
            switcher.updateLocation(fix(DIDILocation.SOURCE_FLP_VDR));
        }
        // Five dead-reckoning fixes in a row reach the threshold, but the 3 s interval since
        // the normal style holds the switch back until the delayed check runs.
        assertEquals(Arrays.asList(LocationSwitchState.VEHICLE_STYLE_NORMAL), styles);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_VDR, switcher.getState());

        // Entering a tunnel switches at once; weak GPS outranks it after the interval.
        switcher.exit();
        switcher.setInTunnel(true);
        assertEquals(LocationSwitchState.VEHICLE_STYLE_VDR, switcher.getState());
        switcher.setGpsWeak(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_GPSWEAK, switcher.getState());
        assertEquals(Arrays.asList(0, 1, 1, 2), styles);
    }
}
