package com.peltelin.driver.order_serving;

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
import android.os.Looper;
import android.widget.TextView;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.sdk.business.api.NetHostProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.map.widgets.SimpleNavCardView;
import com.peltelin.driver.other.recoverreport.RecoverReportStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.didi.map.setting.sdk.MapSettingHelper;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import ug.OrderStore;
import ug.ServingController;
import ug.ServingManager;

@RunWith(RobolectricTestRunner.class)
public class ServingTest {

    private final ServingManager serving = ServingManager.getInstance();

    @After
    public void reset() {
        serving.resetServing();
        Apollo.clear();
    }

    @Test
    public void startingAnOrderOpensTheServingPage() {
        Bundle data = new Bundle();
        data.putString("travel_id", "t1");
        serving.getService().startOrder("o1", "push", true, data, null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServingActivity.class.getName(), next.getComponent().getClassName());
        ServingActivity page = Robolectric.buildActivity(ServingActivity.class, next).setup().get();
        assertEquals("o1", ((TextView) page.findViewById(R.id.serving_order)).getText().toString());
        assertTrue(serving.isActive());
        assertEquals("serving", serving.getResolver().resolvePage(page.getSupportFragmentManager().getFragments().get(0)));

        OrderStore store = serving.getOrderStore();
        assertEquals("o1", store.getCurrentOrderId());
        assertEquals("t1", store.getSessionId());
        assertTrue(serving.getSession().isRunning());
    }

    @Test
    public void theNavCardShowsTheOrdersAddressesAndStartsTheRoute() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Bundle data = new Bundle();
        data.putString("from_name", "Station A");
        data.putString("to_name", "Airport");
        data.putString("from_lat", "48.0");
        data.putString("from_lng", "11.0");
        data.putString("to_lat", "48.01");
        data.putString("to_lng", "11.0");
        serving.getService().startOrder("o7", "push", true, data, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = Robolectric.buildActivity(ServingActivity.class, next).setup().get();
        SimpleNavCardView card = page.findViewById(R.id.serving_nav_card);
        assertEquals("Station A", card.fromText.getText().toString());
        assertEquals("Airport", card.toText.getText().toString());

        card.startNaviButton.performClick();
        ServingFragment fragment = (ServingFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.navi.isRunning());
    }

    @Test
    public void theNavigationViewShowsWhileTheRouteIsDrivenAndHidesOnArrival() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Bundle data = new Bundle();
        for (String[] kv : new String[][]{{"from_lat", "48.0"}, {"from_lng", "11.0"}, {"to_lat", "48.01"}, {"to_lng", "11.0"}}) {
            data.putString(kv[0], kv[1]);
        }
        serving.getService().startOrder("o9", "push", true, data, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = Robolectric.buildActivity(ServingActivity.class, next).setup().get();
        ((SimpleNavCardView) page.findViewById(R.id.serving_nav_card)).startNaviButton.performClick();
        ServingFragment fragment = (ServingFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.navView.isNavVisible());
        assertTrue(fragment.navView.isRouteVisible());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.0099);
        fix.setLongitude(11.0);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.navi.isRunning());
        assertFalse(fragment.navView.isNavVisible());
    }

    @Test
    public void theVoiceAssistantWakesUpOnTheServingPage() {
        serving.getService().startOrder("o8", "push", true, null, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServingActivity> page = Robolectric.buildActivity(ServingActivity.class, next).setup();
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
        ActivityController<ServingActivity> page = Robolectric.buildActivity(ServingActivity.class, next).setup();
        AssistantClient client = DriverSpeechServer.getInstance(page.get()).createClient("mapClient");
        assertEquals(AssistantClient.STATE_WAKE_UP, client.getState());

        MapSettingHelper.setAssistantDisabled(page.get(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AssistantClient.STATE_IDLE, client.getState());
        page.pause().resume();
        assertEquals(AssistantClient.STATE_IDLE, client.getState());

        MapSettingHelper.setAssistantDisabled(page.get(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AssistantClient.STATE_WAKE_UP, client.getState());
        assertEquals(ServingOrangePresenter.STATUS_ON, page.get().voice.getStatus());
        page.pause().stop().destroy();
    }

    @Test
    public void theServingPageCallsThePassengerThroughAProtectedNumber() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"phone\":\"10086\"}}"));
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        serving.getService().startOrder("o6", "push", true, null, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServingActivity page = Robolectric.buildActivity(ServingActivity.class, next).setup().get();

        page.findViewById(R.id.serving_call).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dGetVirtualPhone", request.getPath());
        assertEquals("oid=o6", request.getBody().readUtf8());
        server.shutdown();
    }

    @Test
    public void theHomePageResumesTheOrderInService() {
        serving.getService().startOrder("o2", "push", false, null, null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoOrderTheHomePageStays() {
        Robolectric.buildActivity(HomeActivity.class).setup();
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
        controller.updateStatus("4", null);
        assertTrue(RecoverReportStorage.INSTANCE.getOids().contains("o3"));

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
        serving.getService().prepareOrder("o5");
        assertEquals("o5", serving.getOrderStore().getPendingOrder().mOrderId);
        assertEquals("o4", serving.getSession().find("o4").mOrderId);
    }
}
