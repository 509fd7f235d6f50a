package rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PoiUtilsTest {

    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = name;
        info.lat = lat;
        info.lng = lng;
        return new RpcPoi(info);
    }

    @After
    public void clear() {
        Apollo.clear();
    }

    @Test
    public void operationsDecideTheAddressUpdateAndSamePlaceNeedsExactPositionAndAName() {
        assertTrue(PoiUtils.shouldUpdateRgeoPoi("default", null, null));
        assertFalse(PoiUtils.shouldUpdateRgeoPoi("default", poi("A", 1, 1), null));
        assertFalse(PoiUtils.shouldUpdateRgeoPoi(PoiUtils.normalizeOperation("x", "sug_poi"), null, null));
        assertTrue(PoiUtils.shouldUpdateRgeoPoi(PoiUtils.normalizeOperation("x", "tab_to_firstpage"), null, null));
        assertEquals("x", PoiUtils.normalizeOperation("x", "search_poi"));

        assertTrue(PoiUtils.containsSamePoi(Arrays.asList(poi("A", 1, 2), poi("B", 3, 4)), poi("C", 3, 4)));
        assertFalse(PoiUtils.containsSamePoiAndName(Arrays.asList(poi("A", 1, 2), poi("B", 3, 4)), poi("C", 3, 4)));
        assertFalse("two empty names differ", PoiUtils.containsSamePoiAndName(Arrays.asList(poi("", 3, 4)), poi("", 3, 4)));
        assertTrue(PoiUtils.containsSamePoiAndName(Arrays.asList(poi("B", 3, 4)), poi("B", 3, 4)));
    }

    @Test
    public void mapLevelsComeFromTogglesWithFixedFallbacks() throws Exception {
        assertEquals(17f, uikit.MapLevelConfig.getLevel("normal_maplevel"), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(0), 0);
        Apollo.setToggle(MapLevelConfig.HOMEPAGE_BESTVIEW_LEVEL_TOGGLE, true,
                new JSONObject().put("normal_maplevel", 15).put("normal_maplevel_widget", 16).put("min_maplevel_widget", 12));
        Apollo.setToggle("drag_map_5-1-0", true,
                new JSONObject().put("max_range", "0.5").put("min_range", "0.1"));
        assertEquals(15f, uikit.MapLevelConfig.getLevel("normal_maplevel"), 0);
        assertEquals(15f, MapLevelConfig.getNormalLevel(true, true), 0);
        assertEquals(16f, MapLevelConfig.getNormalLevel(true, false), 0);
        assertEquals(12f, MapLevelConfig.getPickupLevel("homepage", true), 0);
        assertEquals(14f, MapLevelConfig.getPickupLevel("homepage", false), 0);
        assertEquals(14f, MapLevelConfig.getPickupLevel(null, true), 0);
        assertEquals(0.5f, MapLevelConfig.getAdsorbRate(0), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(1), 0);
        assertEquals(0.1f, MapLevelConfig.getAdsorbRate(2), 0);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(-1), 0);
    }
}
