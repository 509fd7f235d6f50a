/*
 * Checks that the hot-map tracking helper turns recommendation and guide objects into recorded
 * events with the expected names and parameters. Each test calls the helper's singleton and then
 * reads the newest entry in the tracking SDK's event log. The assertions therefore rely on each
 * tracked call appending at most one event, and on a null guide centre appending none.
 */
package app.hotmap;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.RecommendTag;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HotMapOmegaUtilTest {

    /**
     * Builds a tag that carries only a name, which is the only tag field these tests set or check.
     */
    private static RecommendTag tag(String name) {
        RecommendTag t = new RecommendTag();
        t.setName(name);
        return t;
    }

    /**
     * Returns the newest recorded event; on an empty log the index is -1 and the call throws, so
     * use it only after something has been tracked.
     */
    private static Event last() {
        return Omega.getEvents().get(Omega.getEvents().size() - 1);
    }

    @Test
    public void aRecommendCardClickCarriesItsTagsDistanceAndTheOnlineState() {
        RecommendListResponse.Recommend recommend = new RecommendListResponse.Recommend();
        recommend.setHotTag(tag("airport"));
        recommend.setDistance(1200);
        // The empty-named middle tag is dropped from the joined list, so "quiet", "", "big"
        // becomes "quiet,big".
        recommend.setFeatureTags(Arrays.asList(tag("quiet"), tag(""), tag("big")));
        HotMapOmegaUtil.INSTANCE.trackRecommendCardClick(recommend);

        Map<String, Object> params = last().getParams();
        assertEquals("hh_hotmap_recommend_card_ck", last().getName());
        assertEquals("airport", params.get("hot_tag"));
        assertEquals(1200, params.get("distance"));
        assertEquals("quiet,big", params.get("feature_tag"));
        // Nothing here sets an online state, so this pins its default value of 0.
        assertEquals(0, params.get("online_status"));
    }

    @Test
    public void aGuideClickSendsZeroForEmptyFieldsAndNothingWithoutACentre() {
        // Comparing the event count before and after shows that a null centre records nothing,
        // rather than an event with empty fields.
        int before = Omega.getEvents().size();
        HotMapOmegaUtil.INSTANCE.trackGuideClick(null);
        assertEquals(before, Omega.getEvents().size());

        XHotMapInfoResponse.XHotMapInfo.DispCenter centre = new XHotMapInfoResponse.XHotMapInfo.DispCenter();
        centre.setDistDesc("3 km");
        HotMapOmegaUtil.INSTANCE.trackGuideClick(centre);
        // The unset red flag and time are sent as the string "0", while the distance description
        // passes through unchanged.
        assertEquals("0", last().getParams().get("is_red"));
        assertEquals("3 km", last().getParams().get("route"));
        assertEquals("0", last().getParams().get("time"));
    }
}
