/*
 * Exercises the network layer against a local MockWebServer: per-URL privacy parameters driven by
 * a remote toggle, masking of those parameters in the request log, the API callback POST, and the
 * server config cache. setUp starts the server and sets city id 7, which the tests then expect as
 * the city_id value. Every toggle test sets the toggle first and calls NetRequestManager init
 * after it. tearDown clears toggles and re-inits with a new NetPrivacyParamStrategyImpl, so one
 * test's toggle does not reach the next.
 */
package com.peltelin.driver.app.third.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.config.BizServerConfig;
import com.didi.sdk.business.config.BizServerConfigCache;
import com.didi.sdk.business.config.CommonApiCallbackConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        LocationService.getInstance().setCityId("7");
    }

    @After
    public void tearDown() throws Exception {
        Apollo.clear();
        // Clearing comes before init, so the strategy is rebuilt with no toggle set.
        NetRequestManager.getInstance().init(null, new NetPrivacyParamStrategyImpl());
        server.shutdown();
    }

    /**
     * Queues one success reply and sends a GET to the path through NetRequestManager with
     * callbacks that ignore the outcome. It returns what the server received, or null if nothing
     * arrived within five seconds. Each call queues exactly one reply and consumes exactly one.
     */
    private RecordedRequest send(String path) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        NetParam param = new NetParam.Builder().url(server.url(path).toString()).requestType(NetRequestType.GET).build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void privacyParamsAreAddedOnlyToTheUrlsTheToggleNames() throws Exception {
        // The config value is itself a JSON string keyed by URL path, naming the query params and
        // headers to add for that path.
        JSONObject params = new JSONObject().put("config", "{\"/api/order\":{\"config\":{\"query\":[\"city_id\"],\"header\":[\"imei\"]}}}");
        Apollo.setToggle(NetPrivacyParamStrategyImpl.DRIVER_REQUEST_PARAMS_CONTROL, true, params);
        NetRequestManager.getInstance().init(null, new NetPrivacyParamStrategyImpl());

        RecordedRequest matched = send("/api/order");
        assertEquals("7", matched.getRequestUrl().queryParameter("city_id"));
        // imei is added as a header even without a value, so an empty string shows it was added.
        // city_id carries the 7 set in setUp.
        assertEquals("", matched.getHeader("imei"));

        // A path the config does not name gets no added params.
        RecordedRequest other = send("/api/other");
        assertNull(other.getRequestUrl().queryParameter("city_id"));
    }

    @Test
    public void theRequestLogMasksThePrivacyParamsThatTheLogRulesDoNotAllow() throws Exception {
        // config names what is added to /api/order, and logConfig names which of those may appear
        // in the log as they are. So city_id and imei are logged in clear, while lat and lng are
        // added but not allowed in the log, and must show as ***.
        JSONObject params = new JSONObject().put("config", "{\"/api/order\":{\"config\":{\"query\":[\"city_id\",\"lat\"],"
                + "\"header\":[\"imei\",\"lng\"]},\"logConfig\":{\"query\":[\"city_id\"],\"header\":[\"imei\"]}}}");
        Apollo.setToggle(NetPrivacyParamStrategyImpl.DRIVER_REQUEST_PARAMS_CONTROL, true, params);
        NetRequestManager.getInstance().init(null, new NetPrivacyParamStrategyImpl());
        // Clearing the log first makes get(0) below the entry for this one request.
        ShadowLog.clear();

        // oid=5 is the request's own query and must reach the log unmasked.
        RecordedRequest sent = send("/api/order?oid=5");
        // The real lat value that was sent is read back, so the test can check that it does not
        // appear in the log.
        String lat = sent.getRequestUrl().queryParameter("lat");
        String logged = ShadowLog.getLogsForTag("NetRequestManager").get(0).msg;
        assertTrue(logged, logged.contains("oid=5") && logged.contains("city_id=7") && logged.contains("lat=***"));
        // lng is configured as a header, yet it is logged in the same name=value form as the query
        // params.
        assertTrue(logged, logged.contains("imei=") && logged.contains("lng=***") && !logged.contains("lat=" + lat));
    }

    @Test
    public void callbackConfigPostsToTheCallbackUrlWithTheCurrentCity() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        ConfigServiceProvider.ApiCallbackInfo info = new ConfigServiceProvider.ApiCallbackInfo();
        info.callbackUrl = server.url("/cb").toString();
        info.callbackParam = new HashMap<>();
        // The callback's own city_id of 0 must be replaced in the POST body by the current city 7,
        // while other params such as k pass through as given.
        info.callbackParam.put("city_id", "0");
        info.callbackParam.put("k", "v");
        CommonApiCallbackConfig.handleCallback(info);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("city_id=7") && body.contains("k=v"));
        // Runs whatever the first callback posted to the main looper before the second call.
        shadowOf(Looper.getMainLooper()).idle();

        // With an empty URL no request may reach the server. The short 300 ms wait returning null
        // is the check.
        info.callbackUrl = "";
        CommonApiCallbackConfig.handleCallback(info);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void serverConfigReadsSecondsAsMillisAndTopLevelUrlsFirst() {
        BizServerConfigCache cache = new BizServerConfigCache();
        // polling_check_order_status 5 is read as seconds and returned as 5000 ms. Key a is
        // present both at top level and under https_url, and the top-level value wins. Key b
        // exists only under https_url, so it is taken from there. Key c is a number, not a string,
        // so it yields null. No key for checkConfigInterval is given here, so 1800000 is what it
        // returns without one.
        cache.update("{\"polling_check_order_status\":5,\"hidden_changepassword_entrance\":1,"
                + "\"about_info\":[\"ICP 1\"],\"a\":\"top\",\"https_url\":{\"a\":\"nested\",\"b\":\"only-nested\",\"c\":3}}");
        // The empty braces make an anonymous subclass, which is how the test builds the config on
        // top of the cache.
        BizServerConfig config = new BizServerConfig(cache) {
        };
        assertEquals(5000L, config.checkOrderStatusInterval());
        assertEquals(1800000L, config.checkConfigInterval());
        assertTrue(config.hiddenChangePasswordEntrance());
        assertEquals("top", config.getConfigUrl("a"));
        assertEquals("only-nested", config.getConfigUrl("b"));
        assertNull(config.getConfigUrl("c"));
        // about_info comes back as a collection whose string form is [ICP 1].
        assertEquals("[ICP 1]", String.valueOf(config.getAboutInfo()));
    }
}
