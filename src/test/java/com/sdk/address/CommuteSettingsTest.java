/*
 * Drives the commute settings page under Robolectric, with a MockWebServer standing in for the
 * backend host. setUp logs a driver in, sets the city, queues the commute reply and opens the page
 * through its link, so each test starts from a loaded page. tearDown undoes the login and the city
 * so these singletons do not carry over into the next test. The tests check that the reminder
 * switch moves only when the server accepts the change, that the home address is set from the
 * picker and cleared, and that the address menu does not survive recreation.
 */
package com.sdk.address;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.sdk.address.util.TripRemindTips;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import homecompany.HomeCompanyManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CommuteSettingsTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<AddressActivity> controller;
    private AddressActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        LoginApi.getInstance().login("1001", "13800000000", "tk-1", "260");
        LocationService.getInstance().setCityId("510100");
        // The reply must be queued before the page is built, because setup() runs the page's
        // create path, which sends the commute load; trip_message_tips_open 1 is what leaves the
        // reminder switch checked.
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"commute_info\":{\"to_work_time\":\"08:30\",\"to_home_time\":\"18:00\",\"trip_message_tips_open\":1}}"));
        // The link carries only mode=commute, so the page takes the driver and city from the login
        // and location singletons set above; the started activity is recorded by Robolectric, not
        // launched.
        BusinessPageResolver.getInstance().openPage(RuntimeEnvironment.getApplication(), "unidriver://address?mode=commute");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AddressActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LoginApi.getInstance().logout();
        LocationService.getInstance().setCityId("");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheCommuteAndChangesTheReminderOnlyWhenTheServerTakesIt() throws Exception {
        CompoundButton push = activity.findViewById(R.id.trip_remind_push_switch);
        // The load reply is handled off the main thread, so await polls until the work time shows
        // before anything else is checked.
        await(() -> "08:30".equals(text(R.id.trip_remind_to_work_time)));
        assertEquals("18:00", text(R.id.trip_remind_to_home_time));
        assertTrue(push.isChecked());
        // takeRequest blocks until a request has been recorded; here that is the load sent on
        // create.
        RecordedRequest load = server.takeRequest();
        assertEquals("/poiservice/commute/get", load.getPath());
        // The link hands in no param: the page works for the logged-in driver in the driver's city.
        assertTrue(load.getBody().readUtf8().matches("(?=.*city_id=510100)(?=.*token=tk-1)(?=.*uid=1001).*"));

        // rejected: the switch stays, the general error shows
        server.enqueue(new MockResponse().setBody("{\"errno\":1}"));
        ((View) push.getParent()).performClick();
        // The click goes to the switch's parent row, which sends the change; the toast shows the
        // rejection reply was handled.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.poi_one_address_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(push.isChecked());
        // -1 read back from TripRemindTips means nothing was stored for this city and user after
        // the rejected change.
        assertEquals(-1, TripRemindTips.getTripRemindSwitch(TripRemindTips.getCityId(), TripRemindTips.getUserId()));

        // accepted: the switch moves and is saved as sent
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        ((View) push.getParent()).performClick();
        await(() -> !push.isChecked());
        // The rejected change's request is still in the server's recorded queue because nothing
        // took it; this call drops it so the next take returns the accepted request.
        server.takeRequest();
        // The lookaheads accept the fields in any order in the form body; commute_push_switch=0 is
        // the new off state.
        assertTrue(server.takeRequest().getBody().readUtf8().matches("(?=.*commute_push_switch=0)(?=.*uid=1001).*"));
        assertEquals(0, TripRemindTips.getTripRemindSwitch(TripRemindTips.getCityId(), TripRemindTips.getUserId()));
    }

    @Test
    public void homeIsSetFromThePickerAndDeleted() {
        View home = activity.findViewById(R.id.home_company_item_home_view);
        // Tapping the home row starts AddressActivity for a result, acting as the picker.
        home.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());

        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Garden Road 1";
        info.lat = 30.1;
        info.lng = 120.2;
        // Returns a picked POI as if the picker finished with RESULT_OK; only displayname and the
        // coordinates are set.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AddressActivity.EXTRA_POI, new RpcPoi(info)));
        TextView address = home.findViewById(R.id.home_company_item_address);
        assertEquals("Garden Road 1", address.getText().toString());
        assertEquals("Garden Road 1", HomeCompanyManager.getInstance(activity).getHome().base_info.displayname);

        // The clear goes through the manager, not the page, yet the row changes, so the page
        // follows changes made in the manager.
        HomeCompanyManager.getInstance(activity).clearHome();
        assertEquals(activity.getString(R.string.address_click_to_set), address.getText().toString());
        // With no home set, the row shows the prompt text and hides its edit menu.
        assertFalse(home.findViewById(R.id.home_company_item_menu).isShown());
    }

    @Test
    public void theAddressMenuClosesWhenThePageIsRecreated() {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Garden Road 1";
        HomeCompanyManager.getInstance(activity).setHome(new RpcPoi(info));
        activity.findViewById(R.id.home_company_item_menu).performClick();
        // Fragment transactions are posted to the main looper, so it must run before the tag can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("revise_home_company_tag") != null);
        // recreate() rebuilds the activity and controller.get() then returns the new instance,
        // into which the menu fragment must not be restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("revise_home_company_tag"));
    }
}
