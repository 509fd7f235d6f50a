package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.PlainMapView;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.sdk.poibase.model.RpcPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    private static String lastEvent() {
        List<Event> events = Omega.getEvents();
        return events.get(events.size() - 1).getName();
    }

    private static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingThePinFillsTheCardAndConfirmHandsThePlaceBack() {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity activity = controller.get();
        assertEquals("map_wyc_select_dropoff_map_page_en", lastEvent());
        View confirm = activity.findViewById(R.id.confirm_guide_destination);
        assertFalse("no place yet, nothing to confirm", confirm.isEnabled());

        PlainMapView map = activity.findViewById(R.id.address_map);
        drag(map, -100, 50);
        LatLng center = map.getMap().getCameraPosition().target;
        assertTrue(center.longitude > 0 && center.latitude > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_guide_confirm_layout).getVisibility());
        assertEquals(activity.getString(R.string.poi_pin_position),
                ((TextView) activity.findViewById(R.id.confirm_guide_title)).getText().toString());
        assertTrue(confirm.isEnabled());
        assertEquals("map_poi_select_ck", lastEvent());

        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RpcPoi poi = (RpcPoi) shadowOf(activity).getResultIntent().getSerializableExtra(AddressActivity.EXTRA_POI);
        assertEquals(center.latitude, poi.base_info.lat, 0);
        assertEquals(center.longitude, poi.base_info.lng, 0);
        controller.destroy();
        assertEquals("map_wyc_select_dropoff_map_page_ex", lastEvent());
    }
}
