package com.sdk.address;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.map.PlainMapView;
import com.didi.sdk.map.mappoiselect.DepartureState;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import pe0.RequestClient;
import yr.SearchLocationStore;

@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The server root becomes the host, so request paths such as DESTINATION_PATH arrive
        // unchanged.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resetting the store's singleton makes the next test build a fresh one.
        SearchLocationStore.instance = null;
    }

    private static Event lastEvent() {
        List<Event> events = Omega.getEvents();
        return events.get(events.size() - 1);
    }

    /**
     * Sends a down event at (200, 200) and an up event 50 ms later at the offset, with no move
     * events in between; drag(map, -100, 50) ends at (100, 250). The idle lets the map's posted
     * work run.
     */
    private static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.confirm_guide_title)).getText().toString();
    }

    /**
     * For example, place("p1", "Mall", 30.5, 104.1) gives a base_info object with those values and
     * searchId s1.
     */
    private static String place(String id, String name, double lat, double lng) {
        return "{\"base_info\":{\"poi_id\":\"" + id + "\",\"displayname\":\"" + name + "\",\"lat\":" + lat + ",\"lng\":" + lng + "},\"searchId\":\"s1\"}";
    }

    @Test
    public void theAddressLinkStartsAtTheDriversFixAndPicksThePlaceThatThePoiServiceNamesAtTheDraggedPin() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.4);
        fix.setLongitude(104.0);
        // The first lookup sends this 30.4, 104.0 fix, which the body check below looks for.
        LocationService.getInstance().updateLocation(fix);
        server.enqueue(new MockResponse().setBody("{\"endPoi\":" + place("p0", "Gate", 30.4, 104.0) + "}"));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(BusinessPageResolver.getInstance().openPage(app, "unidriver://address"));
        // openPage only queues the start on the application, so the intent is taken from there and
        // the activity is built by hand.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, open).setup();
        AddressActivity activity = controller.get();
        assertTrue(Omega.getEvents().stream().anyMatch(e -> "map_wyc_select_dropoff_map_page_en".equals(e.getName())));
        // takeRequest blocks until the first lookup has reached the server.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"lat\":30.4"));
        await(() -> "Gate".equals(title(activity)));
        View confirm = activity.findViewById(R.id.confirm_guide_destination);

        server.enqueue(new MockResponse().setBody("{\"cityId\":510100,\"endPoi\":" + place("p1", "Mall", 30.5, 104.1) + "}"));
        PlainMapView map = activity.findViewById(R.id.address_map);
        // The first event recorded after this index must be the drag event.
        int tracked = Omega.getEvents().size();
        drag(map, -100, 50);
        assertEquals("map_wyc_select_dropoff_map_page_dropoff_move_ck", Omega.getEvents().get(tracked).getName());
        LatLng center = map.getMap().getCameraPosition().target;
        RecordedRequest asked = server.takeRequest();
        assertEquals(RequestClient.DESTINATION_PATH, asked.getPath());
        // The lookup's body carries the camera target's latitude after the drag, not the original
        // fix.
        assertTrue(asked.getBody().readUtf8().contains("\"lat\":" + center.latitude));
        await(() -> "Mall".equals(title(activity)));
        assertTrue(confirm.isEnabled());
        // The numeric cityId 510100 is stored as the string "510100", and the single drag is
        // counted once.
        assertEquals("510100", DepartureState.getInstance().getSelectedCityId());
        assertEquals(1, DepartureState.getInstance().getMapDragTimes());

        // Confirming records the chosen name with page type 3, finishes the activity and returns
        // the POI under EXTRA_POI.
        confirm.performClick();
        Event confirmed = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", confirmed.getName());
        assertEquals("Mall", confirmed.getParams().get("dropoff_name"));
        assertEquals(3, confirmed.getParams().get("dropoff_map_page_type"));
        assertTrue(activity.isFinishing());
        RpcPoi poi = (RpcPoi) shadowOf(activity).getResultIntent().getSerializableExtra(AddressActivity.EXTRA_POI);
        assertEquals("p1", poi.base_info.poi_id);
        controller.destroy();
        // Destroying the activity records the exit event last.
        assertEquals("map_wyc_select_dropoff_map_page_ex", lastEvent().getName());
    }

    @Test
    public void aPlacePickedFromTheCardIsReportedAndKeepsItsNameWhenTheServiceFails() throws Exception {
        RpcPoiBaseInfo end = new RpcPoiBaseInfo();
        end.displayname = "Station";
        end.lat = 30.6;
        end.lng = 104.0;
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.endPoiAddressPair = new PoiSelectParam.PoiPair(new RpcPoi(end));
        // The first response confirms Station and offers one recommendation, Park; the second
        // fails with status 500.
        server.enqueue(new MockResponse().setBody("{\"endPoi\":" + place("p2", "Station", 30.6, 104.0)
                + ",\"recEndPoints\":[" + place("p3", "Park", 30.7, 104.2) + "]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra(AddressActivity.EXTRA_POI_PARAM, param);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        await(() -> "Station".equals(title(activity)));

        ViewGroup list = activity.findViewById(R.id.confirm_guide_poi_list);
        // The list holds exactly the one recommendation.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Event picked = lastEvent();
        assertEquals("map_wyc_select_dropoff_map_page_poi_ck", picked.getName());
        assertEquals("Park", picked.getParams().get("poi_name"));
        // Picking from the card reports page type 2, while the confirm after a drag above reports
        // 3.
        assertEquals(2, picked.getParams().get("dropoff_map_page_type"));

        // the service fails for the picked place, which keeps its own name at the pin
        await(() -> "Park".equals(title(activity)) && server.getRequestCount() == 2);
        // After the failed lookup the recommendation list is emptied.
        assertEquals(0, list.getChildCount());
    }
}
