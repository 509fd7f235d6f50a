/*
 * Drives SearchLocationStore through a destination request against a MockWebServer and then
 * through updating the stored destination. The canned reply carries a fence id, geofence tags and
 * one recommended end point. The test checks that these reach the request body, the store and the
 * event sent to registered receivers. The store is a singleton, so tearDown stops the server and
 * resets the instance after each test.
 */
package yr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.google.gson.JsonParser;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import an.Event;
import an.StoreEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import pe0.RequestClient;
import st.ResultCallback;
import tr.SearchParam;
import tr.SearchTarget;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationStoreTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        SearchLocationStore.instance = null;
    }

    @Test
    public void destinationIsRequestedAndItsBestPointBecomesTheAddress() throws Exception {
        // The single recommended end point, Gate 2, is the one that later becomes the address.
        server.enqueue(new MockResponse().setBody("{\"cityId\":1,\"language\":\"zh\",\"searchId\":\"s1\","
                + "\"geofenceTags\":[\"airport\"],\"dropOffFenceInfoArray\":{\"fenceId\":\"f9\"},"
                + "\"recEndPoints\":[{\"base_info\":{\"displayname\":\"Gate 2\",\"lat\":40.08,\"lng\":116.59}}]}"));
        server.start();
        SearchParam param = new SearchParam();
        param.context = RuntimeEnvironment.getApplication();
        param.map = new Map(MapVendor.GOOGLE);
        // The trailing slash is stripped so that the request arrives at exactly DESTINATION_PATH.
        param.requestConfig = server.url("").toString().replaceAll("/$", "");
        SearchTarget target = new SearchTarget(new LatLng(40.08, 116.58), null);
        SearchLocationStore store = SearchLocationStore.getInstance();
        store.setRequestSource("search_poi");
        // The result may arrive on another thread, so a latch with a five-second wait is used.
        // Failure also counts down so the wait cannot hang.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<DestinationPointInfo> result = new AtomicReference<>();
        store.requestDestinationInfo(param, target, new ResultCallback<DestinationPointInfo>() {
            public void onSuccess(DestinationPointInfo info) { result.set(info); done.countDown(); }
            public void onFailure(int code) { done.countDown(); }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        RecordedRequest sent = server.takeRequest();
        assertEquals(RequestClient.DESTINATION_PATH, sent.getPath());
        // A Google map asks in WGS-84; a searched POI is sent as "sug_poi".
        assertEquals("wgs84", target.coordinateType);
        assertEquals("sug_poi", JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject()
                .get("requestSourceType").getAsString());

        List<Event> events = new ArrayList<>();
        // The receiver is registered before the update so that it captures the event the update
        // sends.
        store.registerReceiver(events::add);
        store.setDestinationInfo(result.get());
        // The first event must carry code 1 and a CommonAddressResult. Its display name comes from
        // the recommended point and its geofence tags from the reply.
        store.updateDestination(result.get(), target.latLng, null, 0, false, "search", "tag");
        CommonAddressResult address = (CommonAddressResult) ((StoreEvent) events.get(0)).data;
        assertEquals("Gate 2", address.getDisplayName());
        // The drop-off fence comes from dropOffFenceInfoArray in the info passed to
        // setDestinationInfo.
        assertEquals("f9", store.getDropOffFence().fenceId);
        assertEquals(result.get().geofenceTags, address.getGeofenceTags());
        assertEquals(1, ((StoreEvent) events.get(0)).code);
    }
}
