/*
 * Covers the address picker's map behaviour and the helper rules behind it. AddressActivity fits
 * the camera on the destination it is given and names the pin. MapCameraHelper handles zoom and a
 * delayed marker check. PoiUtils decides address updates and same-place matches. MapLevelConfig
 * reads map levels from toggles. The poi helper builds an RpcPoi from a name and coordinates, so
 * each case differs only in those fields. Toggles set through Apollo stay set across tests, which
 * is why clear runs after each one.
 */
package rs;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.PlainMapView;
import com.didichuxing.apollo.sdk.Apollo;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.sdk.address.AddressActivity;
import com.sdk.address.R;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import os.PoiModel;

@RunWith(RobolectricTestRunner.class)
/** The map camera and the POI rules of the address picker. */
public class MapCameraHelperTest {

    /**
     * Only the display name, latitude and longitude are filled in; the other base info fields keep
     * their defaults.
     */
    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = name;
        info.lat = lat;
        info.lng = lng;
        return new RpcPoi(info);
    }

    @Test
    public void pickerFitsTheSuggestedPlaceThenADragMovesTheCameraAndKeepsItsZoom() throws Exception {
        MockWebServer poiService = new MockWebServer();
        // Every POI request fails with 500, so the title can only come from the destination passed
        // in, never from a server lookup.
        poiService.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        poiService.start();
        NetHostProvider.getInstance().setHost("http://127.0.0.1:" + poiService.getPort());
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        // This destination is the place the picker opens on. Its coordinates, 30 and 120, are what
        // the fitted camera must be centred on.
        param.endPoiAddressPair = new PoiSelectParam.PoiPair(poi("West Gate", 30, 120));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)
                .putExtra(AddressActivity.EXTRA_POI_PARAM, param)
                .putExtra(AddressActivity.EXTRA_ENTRANCE, "sug_map_choose_t");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        PlainMapView view = activity.findViewById(R.id.address_map);
        TextView title = activity.findViewById(R.id.confirm_guide_title);
        CameraPosition fitted = view.getMap().getCameraPosition();
        assertEquals(30, fitted.target.latitude, 0);
        assertEquals(120, fitted.target.longitude, 0);
        // Waits until the one failing request has been made and the title has text.
        await(() -> poiService.getRequestCount() == 1 && title.length() > 0);
        assertEquals("the suggested place at the pin keeps its name", "West Gate", title.getText().toString());

        long t = SystemClock.uptimeMillis();
        // A down at (200, 200) and an up at (100, 250) 50 ms later form a drag. After the looper
        // idles, the camera target must have left longitude 120 while keeping the fitted zoom.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 250, 0));
        shadowOf(Looper.getMainLooper()).idle();
        CameraPosition dragged = view.getMap().getCameraPosition();
        assertNotEquals(120, dragged.target.longitude, 1e-9);
        assertEquals(fitted.zoom, dragged.zoom, 0);
        // Once the pin has left the suggested place, the title falls back to the generic
        // pin-position text.
        await(() -> activity.getString(R.string.poi_pin_position).equals(title.getText().toString()));
        poiService.shutdown();
    }

    @Test
    public void zoomIsForcedOnlyOnRequestAndThePoiRefreshesOnlyAtTheMapCentre() {
        Map map = new Map(MapVendor.DIDI);
        // A null target leaves a fresh map at zoom 0. The same call with a target sets zoom 18.
        MapCameraHelper.moveCamera(map, null, false, true);
        assertEquals(0f, map.getCameraPosition().zoom, 0);
        MapCameraHelper.moveCamera(map, new LatLng(30, 120), false, true);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        // moveToLatLng moves the target to 31, 121 and keeps the zoom set before.
        MapCameraHelper.moveToLatLng(map, new LatLng(31, 121));
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        assertEquals(31, map.getCameraPosition().target.latitude, 0);

        // Three checks run after 100 ms. One is a nameless POI 0.000005° of latitude (under a
        // metre) from the centre 31, 121. Another is nameless and 0.0001° (about 11 m) away. The
        // third is named and exactly at the centre.
        AtomicInteger refreshes = new AtomicInteger();
        MapCameraHelper.scheduleMarkerFinishCheck(map, new HpDepartureMarker(),
                new PoiModel(poi("", 31.000005, 121), refreshes::incrementAndGet), 100);
        MapCameraHelper.scheduleMarkerFinishCheck(map, new HpDepartureMarker(),
                new PoiModel(poi("", 31.0001, 121), refreshes::incrementAndGet), 100);
        MapCameraHelper.scheduleMarkerFinishCheck(map, new HpDepartureMarker(),
                new PoiModel(poi("Named", 31, 121), refreshes::incrementAndGet), 100);
        // Nothing may run at 99 ms. The single refresh must appear at exactly the 100 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, refreshes.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("only the nameless place at the centre", 1, refreshes.get());
    }

    @After
    public void clear() {
        Apollo.clear();
    }

    @Test
    public void operationsDecideTheAddressUpdateAndSamePlaceNeedsExactPositionAndAName() {
        // With operation "default", a missing current POI means the address must update. A POI
        // already set means it must not.
        assertTrue(PoiUtils.shouldUpdateRgeoPoi("default", null, null));
        assertFalse(PoiUtils.shouldUpdateRgeoPoi("default", poi("A", 1, 1), null));
        // normalizeOperation turns entrance sug_poi into an operation that blocks the update and
        // tab_to_firstpage into one that allows it. With search_poi it leaves "x" unchanged.
        assertFalse(PoiUtils.shouldUpdateRgeoPoi(PoiUtils.normalizeOperation("x", "sug_poi"), null, null));
        assertTrue(PoiUtils.shouldUpdateRgeoPoi(PoiUtils.normalizeOperation("x", "tab_to_firstpage"), null, null));
        assertEquals("x", PoiUtils.normalizeOperation("x", "search_poi"));

        // containsSamePoi matches on coordinates alone, so C at 3, 4 matches B.
        // containsSamePoiAndName also needs equal names, and two empty names never count as equal.
        assertTrue(PoiUtils.containsSamePoi(Arrays.asList(poi("A", 1, 2), poi("B", 3, 4)), poi("C", 3, 4)));
        assertFalse(PoiUtils.containsSamePoiAndName(Arrays.asList(poi("A", 1, 2), poi("B", 3, 4)), poi("C", 3, 4)));
        assertFalse("two empty names differ", PoiUtils.containsSamePoiAndName(Arrays.asList(poi("", 3, 4)), poi("", 3, 4)));
        assertTrue(PoiUtils.containsSamePoiAndName(Arrays.asList(poi("B", 3, 4)), poi("B", 3, 4)));
    }

    @Test
    public void mapLevelsComeFromTogglesWithFixedFallbacks() throws Exception {
        // With no toggle set, the normal level falls back to 17 and the adsorb rate for index 0
        // falls back to 0.05.
        assertEquals(17f, uikit.MapLevelConfig.getLevel("normal_maplevel"), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(0), 0);
        Apollo.setToggle(MapLevelConfig.HOMEPAGE_BESTVIEW_LEVEL_TOGGLE, true,
                new JSONObject().put("normal_maplevel", 15).put("normal_maplevel_widget", 16).put("min_maplevel_widget", 12));
        Apollo.setToggle("drag_map_5-1-0", true,
                new JSONObject().put("max_range", "0.5").put("min_range", "0.1"));
        assertEquals(15f, uikit.MapLevelConfig.getLevel("normal_maplevel"), 0);
        // getNormalLevel(true, true) gives normal_maplevel (15), while (true, false) gives
        // normal_maplevel_widget (16).
        assertEquals(15f, MapLevelConfig.getNormalLevel(true, true), 0);
        assertEquals(16f, MapLevelConfig.getNormalLevel(true, false), 0);
        // For "homepage", getPickupLevel gives min_maplevel_widget (12) when the flag is true. It
        // gives 14 when the flag is false or the page is null.
        assertEquals(12f, MapLevelConfig.getPickupLevel("homepage", true), 0);
        assertEquals(14f, MapLevelConfig.getPickupLevel("homepage", false), 0);
        assertEquals(14f, MapLevelConfig.getPickupLevel(null, true), 0);
        // max_range is index 0 (0.5) and min_range is index 2 (0.1), both parsed from JSON
        // strings. Index 1 and the out-of-range index -1 keep the 0.05 fallback.
        assertEquals(0.5f, MapLevelConfig.getAdsorbRate(0), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(1), 0);
        assertEquals(0.1f, MapLevelConfig.getAdsorbRate(2), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(-1), 0);
    }
}
