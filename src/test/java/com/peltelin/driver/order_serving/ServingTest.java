/*
 * Exercises the order-serving flow under Robolectric. Orders are started through the serving
 * manager's controller, and the serving activity is opened from the intent that the start records.
 * Its views, navigation, voice assistant and status steps are then driven by clicks, simulated GPS
 * fixes and injected push messages. A mock server records each request and answers from the
 * replies map by path, with a bare success body by default. Every page opened goes into pages, so
 * the teardown can destroy it before resetting the shared serving singleton, clearing remote
 * toggles and stopping the server.
 */
package com.peltelin.driver.order_serving;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;
import com.peltelin.driver.order_serving.serving.component.map.widgets.SimpleNavCardView;
import com.peltelin.driver.other.recoverreport.RecoverReportStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.didi.map.setting.sdk.MapSettingHelper;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import j3.LocationSwitchState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import sg.PushApi;
import ug.OrderStore;
import ug.ServingController;
import ug.ServingManager;

@RunWith(RobolectricTestRunner.class)
public class ServingTest {

    /**
     * A process-wide instance, so its state carries over between tests unless reset clears it.
     */
    private final ServingManager serving = ServingManager.getInstance();
    private final MockWebServer backend = new MockWebServer();
    /**
     * Canned bodies keyed by encoded request path; each test fills it before the request is made.
     */
    private final Map<String, String> replies = new HashMap<>();
    /**
     * Written from the mock server's thread and read by the test thread, so a copy-on-write list
     * is used.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final List<ActivityController<ServingActivity>> pages = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // A path with no canned reply gets a bare errno 0 body, so calls a test does not
                // care about still succeed.
                String body = replies.get(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body == null ? "{\"errno\":0}" : body);
            }
        });
        backend.start();
        NetHostProvider.getInstance().setHost(backend.url("/").toString());
        // Points the brief voice package setting at this server, so the download shows up as a
        // /brief.zip request.
        Apollo.setToggle("hawaii_brief_pkg", true, new JSONObject().put("url", backend.url("/brief.zip").toString()));
        // Fine location is granted so the pages may use location when fixes are simulated.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void reset() throws Exception {
        for (ActivityController<ServingActivity> page : pages) {
            // Some tests destroy their own page; the isDestroyed check skips destroying such a
            // page a second time.
            if (!page.get().isDestroyed()) page.pause().stop().destroy();
        }
        // Clears the singleton's orders and session so that the next test starts with no active
        // serving.
        serving.resetServing();
        Apollo.clear();
        backend.shutdown();
    }

    /** The order selector's list, a grab, then the serving page: its two ends, the route driven, the order moved to its end. */
    @Test
    public void aGrabbedOrderIsServedFromThePickupToItsEnd() throws Exception {
        Apollo.setToggle("hh_driver_recover_report", true, null);
        // One order from Station A north to the airport, 0.01 degrees along meridian 11.0.
        replies.put("/dGetInstantOrderList", "{\"errno\":0,\"sessionId\":\"s1\",\"orders\":[{\"oid\":\"g1\",\"travelId\":\"t9\","
                + "\"from\":\"Station A\",\"to\":\"Airport\",\"fromLat\":48.0,\"fromLng\":11.0,\"toLat\":48.01,\"toLng\":11.0}]}");
        OrderSelectorActivity selector = Robolectric.buildActivity(OrderSelectorActivity.class).setup().get();
        RecyclerView list = selector.findViewById(R.id.instant_order_list);
        // Each poll measures and lays out the list, because a RecyclerView only creates row views
        // during layout; one child means the single order is bound.
        await(() -> layout(list).getChildCount() == 1);
        list.findViewById(R.id.instant_order_grab).performClick();
        // Grabbing starts serving; waiting for it ensures the serving page intent has been
        // recorded before it is read.
        await(serving::hasActiveServing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = open(next).get();
        SimpleNavCardView card = page.findViewById(R.id.serving_nav_card);
        assertEquals("Station A", card.fromText.getText().toString());
        assertEquals("Airport", card.toText.getText().toString());
        assertEquals(View.VISIBLE, card.naviLayout.getVisibility());
        // The session id comes from the order's travelId t9, not from the list reply's sessionId
        // s1.
        assertEquals("t9", serving.getOrderStore().getSessionId());

        card.startNaviButton.performClick();
        // 48.0099 lies 99 percent of the way along the 48.0 to 48.01 route, close enough that the
        // car is expected at the end, carPercent 1.
        drive(page, 48.0099);
        assertEquals(1f, ((MapRoadConditionsView) page.findViewById(R.id.serving_road_conditions)).carPercent, 0f);

        Button step = page.findViewById(R.id.serving_next);
        TextView status = page.findViewById(R.id.serving_status);
        // Each click advances one status: wait, then charge, then end. The charge step is when the
        // recover cache gains g1, since the toggle was set at the start.
        step.performClick();
        assertEquals(page.getString(R.string.serving_status_wait), status.getText().toString());
        step.performClick();
        assertEquals(page.getString(R.string.serving_status_charge), status.getText().toString());
        assertTrue(RecoverReportStorage.INSTANCE.getOids().contains("g1"));
        step.performClick();
        assertEquals(page.getString(R.string.serving_status_end), status.getText().toString());
        // At the end the step button hides, so no further transition can be clicked.
        assertEquals(View.GONE, step.getVisibility());
        assertTrue(serving.isEnded());
    }

    /** The road bar's car stands at the share of the route driven; a stop short of arrival puts it back at the start. */
    @Test
    public void theRoadBarShowsTheShareDrivenAndAStopShortOfArrivalResetsIt() {
        ServingActivity page = openWithRoute("o10");
        ((SimpleNavCardView) page.findViewById(R.id.serving_nav_card)).startNaviButton.performClick();
        MapRoadConditionsView bar = page.findViewById(R.id.serving_road_conditions);
        // 48.0025 is a quarter of the 0.01-degree route: 0.0025 / 0.01 = 0.25, with 0.02 allowed
        // either way.
        drive(page, 48.0025);
        assertEquals(0.25f, bar.carPercent, 0.02f);

        ((ServingFragment) page.getSupportFragmentManager().getFragments().get(0)).navi.stopNav();
        assertEquals(0f, bar.carPercent, 0f);
    }

    /** Starting the route fetches the brief voice package from its remote setting; each fix feeds the car style, which the road bar's car shows. */
    @Test
    public void navigationFetchesTheBriefPackageAndTheCarStyleFollowsTheFixes() throws Exception {
        ServingActivity page = openWithRoute("o11");
        ((SimpleNavCardView) page.findViewById(R.id.serving_nav_card)).startNaviButton.performClick();
        // The download goes to the URL set in startBackend, so its path appears among the recorded
        // requests.
        await(() -> paths().contains("/brief.zip"));
        // The most recent analytics event must be the nav card start click.
        assertEquals("hh_trip_navcardstart_ck", Omega.getEvents().get(Omega.getEvents().size() - 1).getName());

        drive(page, 48.0025);
        ServingFragment fragment = (ServingFragment) page.getSupportFragmentManager().getFragments().get(0);
        // After one ordinary fix the car style is normal and the bar is in colour; setting the
        // tunnel flag must switch the bar to gray.
        assertEquals(LocationSwitchState.VEHICLE_STYLE_NORMAL, fragment.carStyle.getState());
        MapRoadConditionsView bar = page.findViewById(R.id.serving_road_conditions);
        assertFalse(bar.isGrayMode);
        fragment.carStyle.setInTunnel(true);
        assertTrue(bar.isGrayMode);
    }

    /** While the passenger is waited for, the drunk-passenger question shows; the answer goes to the server and its result shows. */
    @Test
    public void theDrunkQuestionShowsWhileWaitingAndTheAnswerIsReported() throws Exception {
        replies.put("/dGetDrunkReportInfo", "{\"errno\":0,\"data\":{\"questionId\":\"q1\",\"title\":\"Is the passenger drunk?\"}}");
        replies.put("/dDrunkReport", "{\"errno\":0,\"data\":{\"title\":\"Reported\"}}");
        ServingActivity page = openWithRoute("o12");
        View question = page.findViewById(R.id.serving_drunk);
        // The question stays hidden until the first step click moves the order to waiting, and
        // only then is it awaited.
        assertEquals(View.GONE, question.getVisibility());
        page.findViewById(R.id.serving_next).performClick();
        TextView text = page.findViewById(R.id.serving_drunk_text);
        await(() -> question.getVisibility() == View.VISIBLE);
        assertEquals("Is the passenger drunk?", text.getText().toString());
        assertEquals("hh_trip_drunkcard_sw", Omega.getEvents().get(Omega.getEvents().size() - 1).getName());

        page.findViewById(R.id.serving_drunk_yes).performClick();
        await(() -> "Reported".contentEquals(text.getText()));
        // The yes answer is sent form-encoded with the order id, the question id from the info
        // reply and answer_type 1; find returns the first request to that path.
        assertEquals("oid=o12&question_id=q1&answer_type=1", find("/dDrunkReport").getBody().readUtf8());
        // Once answered, the yes button hides, so the question cannot be answered twice.
        assertEquals(View.GONE, page.findViewById(R.id.serving_drunk_yes).getVisibility());
    }

    /** A departure change pushed for the served order goes to the server with its update id and shows the departure card until the passenger is aboard. */
    @Test
    public void aPushedDepartureChangeIsSentWithItsUpdateIdAndShowsTheDepartureCard() throws Exception {
        // The user is logged in and the push manager connected before the pushes. The finally
        // block undoes both, so later tests start logged out and disconnected even if an assertion
        // fails.
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        TPushManager.getInstance().connect();
        try {
            ServingActivity page = openWithRoute("o13");
            // This push targets another order; the sent list below shows it caused no request.
            pushDepartureChange("{\"oid\":\"o99\",\"update_id\":\"u0\"}");
            pushDepartureChange("{\"oid\":\"o13\",\"update_id\":\"u1\"}");
            android.view.ViewGroup cards = page.findViewById(R.id.serving_cards);
            // One card means only the push for the served order o13 produced a departure card.
            await(() -> cards.getChildCount() == 1);
            assertEquals(View.VISIBLE, cards.getChildAt(0).getVisibility());
            List<String> sent = new ArrayList<>();
            for (RecordedRequest r : requests) {
                if ("/dUpdateDeparture".equals(r.getPath())) sent.add(r.getBody().readUtf8());
            }
            assertEquals(List.of("update_id=u1&oid=o13"), sent);

            // Two step clicks move the order past waiting, after which the card must be hidden.
            page.findViewById(R.id.serving_next).performClick();
            page.findViewById(R.id.serving_next).performClick();
            assertEquals(View.GONE, cards.getChildAt(0).getVisibility());
        } finally {
            LoginApi.getInstance().logout();
            TPushManager.getInstance().disconnect();
        }
    }

    /**
     * Starts an order whose pickup is 48.0, 11.0 and whose drop-off is 48.01, 11.0, the route that
     * drive's latitudes are measured along.
     */
    private ServingActivity openWithRoute(String oid) {
        Bundle data = new Bundle();
        for (String[] kv : new String[][]{{"from_lat", "48.0"}, {"from_lng", "11.0"}, {"to_lat", "48.01"}, {"to_lng", "11.0"}}) {
            data.putString(kv[0], kv[1]);
        }
        // The next started activity is read right after the start, so it is the intent this start
        // launched.
        serving.getService().startOrder(oid, "push", true, data, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(next).get();
    }

    /** Opens the serving page; the test closes it at its end, so no page outlives it. */
    private ActivityController<ServingActivity> open(Intent intent) {
        // setup runs create, start and resume, so the returned page is visible and takes clicks.
        ActivityController<ServingActivity> page = Robolectric.buildActivity(ServingActivity.class, intent).setup();
        pages.add(page);
        return page;
    }

    /** A GPS fix at the latitude, on the route's meridian. */
    private static void drive(ServingActivity page, double lat) {
        // Advancing the main looper five seconds first lets delayed work queued by earlier steps
        // run before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(11.0);
        // Wall time and elapsed realtime are both set to now, so the fix reads as current.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is delivered through the LocationManager shadow, then the looper is idled so
        // that handlers posted to the main thread process it before the caller asserts.
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pushDepartureChange(String json) {
        // The message has two layers: the inner common message carries the departure-change type
        // and the JSON, and the envelope wraps its bytes as a common message before serverPush
        // delivers it as an app push.
        byte[] common = new CommonMsgReq.Builder().recommond_type(PushApi.PushType.TYPE_CHANGE_DEPARTURE_IN_SERVING)
                .recommond_msg(json).build().toByteArray();
        byte[] envelope = new BinaryMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common)).build().toByteArray();
        TPushManager.getInstance().serverPush(MsgType.kMsgTypeAppPushMessageReq.getValue(), envelope);
    }

    /**
     * Paths in the order the server recorded them.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest r : requests) paths.add(r.getPath());
        return paths;
    }

    /**
     * The first request to the path, or null if none has arrived yet.
     */
    private RecordedRequest find(String path) {
        for (RecordedRequest r : requests) if (path.equals(r.getPath())) return r;
        return null;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Exact 1080 by 1920 specs force a full measure and layout whatever the window size is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void startingAnOrderOpensTheServingPage() {
        Bundle data = new Bundle();
        data.putString("travel_id", "t1");
        // The travel_id extra becomes the store's session id, which is checked below.
        serving.getService().startOrder("o1", "push", true, data, null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServingActivity.class.getName(), next.getComponent().getClassName());
        ServingActivity page = open(next).get();
        assertEquals("o1", ((TextView) page.findViewById(R.id.serving_order)).getText().toString());
        assertTrue(serving.isActive());
        // The resolver must name the page's first fragment serving.
        assertEquals("serving", serving.getResolver().resolvePage(page.getSupportFragmentManager().getFragments().get(0)));

        OrderStore store = serving.getOrderStore();
        assertEquals("o1", store.getCurrentOrderId());
        assertEquals("t1", store.getSessionId());
        assertTrue(serving.getSession().isRunning());
    }

    @Test
    public void theNavCardShowsTheOrdersAddressesAndStartsTheRoute() {
        Bundle data = new Bundle();
        data.putString("from_name", "Station A");
        data.putString("to_name", "Airport");
        data.putString("from_lat", "48.0");
        data.putString("from_lng", "11.0");
        data.putString("to_lat", "48.01");
        data.putString("to_lng", "11.0");
        serving.getService().startOrder("o7", "push", true, data, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = open(next).get();
        SimpleNavCardView card = page.findViewById(R.id.serving_nav_card);
        assertEquals("Station A", card.fromText.getText().toString());
        assertEquals("Airport", card.toText.getText().toString());

        card.startNaviButton.performClick();
        ServingFragment fragment = (ServingFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Clicking start must leave navigation running.
        assertTrue(fragment.navi.isRunning());
    }

    @Test
    public void anOrderWithoutPickupCoordinatesOffersNoNavigation() {
        Bundle data = new Bundle();
        data.putString("to_lat", "48.01");
        data.putString("to_lng", "11.0");
        // Only drop-off coordinates are given; with no pickup the nav layout must be hidden.
        serving.getService().startOrder("o14", "push", true, data, null);
        ServingActivity page = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        assertEquals(View.GONE, ((SimpleNavCardView) page.findViewById(R.id.serving_nav_card)).naviLayout.getVisibility());
    }

    @Test
    public void theNavigationViewShowsWhileTheRouteIsDrivenAndHidesOnArrival() {
        ServingActivity page = openWithRoute("o9");
        ((SimpleNavCardView) page.findViewById(R.id.serving_nav_card)).startNaviButton.performClick();
        ServingFragment fragment = (ServingFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Both the nav and route views show while driving; the 48.0099 fix counts as arrival and
        // must stop navigation and hide the nav view.
        assertTrue(fragment.navView.isNavVisible());
        assertTrue(fragment.navView.isRouteVisible());

        drive(page, 48.0099);
        assertFalse(fragment.navi.isRunning());
        assertFalse(fragment.navView.isNavVisible());
    }

    @Test
    public void theVoiceAssistantWakesUpOnTheServingPage() {
        // A null data bundle is accepted, and the page opens without addresses.
        serving.getService().startOrder("o8", "push", true, null, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServingActivity> page = open(next);
        // Waking the map client must give the voice manager a presenter, and pausing the page must
        // remove it.
        DriverSpeechServer.getInstance(page.get()).createClient("mapClient").serverWakeUp();
        assertNotNull(VoiceManager.getInstance().currentPresenter());
        page.pause();
        assertNull(VoiceManager.getInstance().currentPresenter());
    }

    /** The serving page runs its assistant through its presenter: the map settings switch turns it off and on. */
    @Test
    public void theMapSettingsSwitchTheServingPagesVoiceAssistant() {
        serving.getService().startOrder("o9", "push", true, null, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServingActivity> page = open(next);
        AssistantClient client = DriverSpeechServer.getInstance(page.get()).createClient("mapClient");
        // The client is already awake once the page has resumed.
        assertEquals(AssistantClient.STATE_WAKE_UP, client.getState());

        MapSettingHelper.setAssistantDisabled(page.get(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AssistantClient.STATE_IDLE, client.getState());
        // A pause and resume while the assistant is disabled must not wake the client again.
        page.pause().resume();
        assertEquals(AssistantClient.STATE_IDLE, client.getState());

        MapSettingHelper.setAssistantDisabled(page.get(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AssistantClient.STATE_WAKE_UP, client.getState());
        // Re-enabling wakes the client, and the page's presenter reports its status as on.
        assertEquals(ServingOrangePresenter.STATUS_ON, page.get().voice.getStatus());
        page.pause().stop().destroy();
    }

    @Test
    public void theServingPageCallsThePassengerThroughAProtectedNumber() throws Exception {
        // A separate server answers only this call; setting it as host replaces the backend for
        // the rest of this test.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"phone\":\"10086\"}}"));
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        serving.getService().startOrder("o6", "push", true, null, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = open(next).get();

        page.findViewById(R.id.serving_call).performClick();
        // takeRequest waits up to five seconds for the request the click sends.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dGetVirtualPhone", request.getPath());
        // The phone number request carries only the order id.
        assertEquals("oid=o6", request.getBody().readUtf8());
        server.shutdown();
    }

    @Test
    public void theHomePageResumesTheOrderInService() {
        // The order is started without opening a page here; creating the home activity must then
        // launch the serving page.
        serving.getService().startOrder("o2", "push", false, null, null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoOrderTheHomePageStays() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Drains every started intent and fails if any of them targets the serving page.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && ServingActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertFalse(serving.hasActiveServing());
    }

    @Test
    public void chargingUpdatesTheRecoverCacheAndTheEndKeepsTheLastOrder() {
        Apollo.setToggle("hh_driver_recover_report", true, null);
        ServingController controller = serving.getService();
        controller.startOrder("o3", "push", false, null, null);
        // After status "4", with the recover toggle on, the order must be in the recover cache.
        controller.updateStatus("4", null);
        assertTrue(RecoverReportStorage.INSTANCE.getOids().contains("o3"));

        // After status "5" the order leaves the current slot, stays as the last order, drops out
        // of the session, and the session stops.
        controller.updateStatus("5", null);
        OrderStore store = serving.getOrderStore();
        assertNull(store.getCurrentOrder());
        assertEquals("o3", store.getLastOrder().mOrderId);
        assertNull(serving.getSession().find("o3"));
        assertFalse(serving.getSession().isRunning());
        assertTrue(serving.isEnded());
    }

    @Test
    public void aPreparedOrderIsPendingBesideTheCurrentOne() {
        serving.getService().startOrder("o4", "push", false, null, null);
        // Preparing a second order makes it pending without replacing o4 in the session.
        serving.getService().prepareOrder("o5");
        assertEquals("o5", serving.getOrderStore().getPendingOrder().mOrderId);
        assertEquals("o4", serving.getSession().find("o4").mOrderId);
    }
}
