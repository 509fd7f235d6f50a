/*
 * Drives the home page's routes end to end under Robolectric: side-bar tool links, a message icon,
 * the state detection, mode settings and hitch-ride pages, the popup sheet, and the go-online
 * intercept overlay. A MockWebServer answers every request. Its dispatcher picks a body by the
 * last path segment and records each path with its body, so tests stage replies before building a
 * page and assert on what was sent. setUp points NetHostProvider at the server. await waits out
 * asynchronous work, and layout lays RecyclerViews out by hand so their rows exist.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didi.sdk.foundation.hybrid.view.HybridWebActivity;
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import overlay.PermissionOverlay;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.didi.sdk.business.core.modesettings.ModeSettingsActivity;
import com.didi.sdk.business.core.sfc.home.SfcHomeActivity;
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import gl.TravelRouteDialogManager;
import org.robolectric.shadows.ShadowToast;
import yi.HotMapBottomDialogFragment;
import com.didi.sdk.business.core.statedetection.StateDetectionActivity;
import com.peltelin.driver.HomeActivity;
import android.widget.TextView;
import org.robolectric.android.controller.ActivityController;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The pages and dialogs that the home page reaches through the app's own routes. */
@RunWith(RobolectricTestRunner.class)
public class HomeJoinsTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Reply bodies are keyed by the last path segment including its slash, such as
     * "/dGetDriverInfo". A missing key gets a plain errno 0 reply.
     */
    private final Map<String, String> replies = new HashMap<>();
    /**
     * The server thread appends to this list while the test thread reads it, hence the
     * copy-on-write list. Each entry has the form path?body.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resets ClickUtil's static last field through reflection, because a value left by an
        // earlier test could make the first click here look like a repeat and be filtered.
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtil.class.getDeclaredField("last");
        last.setAccessible(true);
        last.setLong(null, 0L);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Keying on the last segment makes any prefix irrelevant: /x/y/dGetDriverInfo
                // looks up "/dGetDriverInfo".
                String body = replies.get(path.substring(path.lastIndexOf('/')));
                // Only the body follows the '?', so a GET's URL query is not part of the entry.
                // Parameters are matched only when they are sent in the body.
                requests.add(path + "?" + request.getBody().readUtf8());
                return new MockResponse().setBody(body == null ? "{\"errno\":0}" : body);
            }
        });
        server.start();
        // Must run before any page is built, so that every request goes to the mock server.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theSideBarsToolsOpenThePagesOfTheirLinks() throws Exception {
        // Four tool links, one per page in pages at the same index. The web link's own query
        // a=1&b=2 must reach the web page unchanged.
        String[] links = {"unidriver://web?url=https://h5.example/wallet?a=1&b=2", "unidriver://statedetection",
                "unidriver://modesettings", "unidriver://sfc?travel_id=7"};
        Class<?>[] pages = {HybridWebActivity.class, StateDetectionActivity.class, ModeSettingsActivity.class, SfcHomeActivity.class};
        StringBuilder tools = new StringBuilder();
        for (String link : links) {
            // Joins the tool objects with a comma before every entry but the first.
            tools.append(tools.length() == 0 ? "" : ",").append("{\"name\":\"T\",\"type\":\"1\",\"url\":\"").append(link).append("\"}");
        }
        // The side bar is expected to build its rows from this dGetDriverInfo reply, one row per
        // tool.
        replies.put("/dGetDriverInfo", "{\"errno\":0,\"data\":{\"name\":\"Li\",\"tools\":[" + tools + "]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.peltelin.driver.R.id.home_side_bar).performClick();
        Fragment sideBar = home.getSupportFragmentManager().findFragmentById(com.peltelin.driver.R.id.home_side_bar_container);
        RecyclerView list = sideBar.getView().findViewById(R.id.side_bar_recycler_view);
        // Rows only appear after the reply is bound and the list is laid out, so layout runs on
        // each poll.
        await(() -> layout(list).getChildCount() == links.length);
        for (int i = 0; i < links.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the side bar's click filter
            list.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The page is found by resolving the intent, so an implicit unidriver link passes as
            // long as it resolves to the expected activity.
            assertEquals(pages[i].getName(), pageOf(open));
            // Only the web page is actually started, to check the URL its web view loads.
            if (i == 0) {
                HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class, open).setup().get();
                HybridWebViewFragment web = (HybridWebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
                assertEquals("https://h5.example/wallet?a=1&b=2", shadowOf(web.getWebView()).getLastLoadedUrl());
            }
        }
    }

    /**
     * Wraps a URL in an ACTION_VIEW intent, so a page is started as if from that link.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void aHomeMessageIconLoadsThroughGlideWrapper() throws Exception {
        // A real 3x2 PNG whose path serves as the icon URL. The wait for an intrinsic width of 3
        // shows that this very file was decoded into the icon.
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeCenterDialogModel msg = new HomeCenterDialogModel();
        msg.setTitle("Icon");
        msg.setIconUrl(png.getPath());
        // Posted on the default EventBus, which the home page must be listening on for the icon to
        // appear.
        EventBus.getDefault().post(msg);
        ImageView icon = home.findViewById(R.id.iv_invite_icon);
        await(() -> icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() == 3);
    }

    /**
     * Returns the class name of the activity the intent resolves to. If nothing handles the
     * intent, resolveActivity returns null and this throws.
     */
    private static String pageOf(Intent open) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name;
    }

    @Test
    public void theStateDetectionPageShowsTheServersRows() throws Exception {
        // One state item and one hot spot, so the adapter must hold 2 items, with the hot spot
        // second.
        replies.put("/" + StateDetectionActivity.API, "{\"errno\":0,\"data\":{\"states\":{\"items\":[{\"id\":\"s1\",\"title\":\"GPS\"}]},"
                + "\"hotSpots\":{\"hotSpots\":[{\"lat\":1.0,\"lng\":2.0,\"locationName\":\"Station\"}]}}}");
        StateDetectionActivity page = Robolectric.buildActivity(StateDetectionActivity.class, link("unidriver://statedetection")).setup().get();
        await(() -> page.getAdapter().getItemCount() == 2);
        assertEquals("Station", ((com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.HotSpot)
                page.getAdapter().getItems().get(1)).getLocationName());

        // The rows list is the first child of the activity's content view.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the hot-spot row opens the bottom dialog under the HOT_MAP_DIALOG tag and
        // records a popup show event.
        layout(rows).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HotMapBottomDialogFragment dialog = (HotMapBottomDialogFragment) page.getSupportFragmentManager().findFragmentByTag(StateDetectionActivity.HOT_MAP_DIALOG);
        assertEquals("Station", dialog.getTitleTextView().getText().toString());
        assertEquals("hh_hotmap_popup_sw", lastEvent(0));
        android.view.ViewGroup buttons = dialog.requireView().findViewById(com.peltelin.driver.R.id.hh_dialog_buttons);
        // The second button records a button click and then a close click, in that order, which is
        // why the close event is the newest and the button event is one back.
        buttons.getChildAt(1).performClick();
        assertEquals("hh_hotmap_popup_bothbt_ck", lastEvent(1));
        assertEquals("hh_hotmap_confirm_popup_close_ck", lastEvent(0));

        // The row is tapped again to reopen the dialog. This time the first button records the
        // click and starts an activity whose data uses the geo scheme.
        layout(rows).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (HotMapBottomDialogFragment) page.getSupportFragmentManager().findFragmentByTag(StateDetectionActivity.HOT_MAP_DIALOG);
        ((android.view.ViewGroup) dialog.requireView().findViewById(com.peltelin.driver.R.id.hh_dialog_buttons)).getChildAt(0).performClick();
        assertEquals("hh_hotmap_popup_bothbt_ck", lastEvent(0));
        assertEquals("geo", shadowOf(page).getNextStartedActivity().getData().getScheme());
    }

    /**
     * Returns the name of the event that lies back places before the newest: back 0 is the newest
     * and 1 is the one before it. It throws if fewer than back + 1 events were recorded.
     */
    private static String lastEvent(int back) {
        List<Event> events = Omega.getEvents();
        return events.get(events.size() - 1 - back).getName();
    }

    @Test
    public void theModeSettingsPageShowsTheLevelsAndSendsThePickedOne() throws Exception {
        // countyRegion.isShow true should make the first child of the root visible. The two
        // destLevels give two rows, with Near selected.
        replies.put("/dGetModeSettings", "{\"errno\":0,\"data\":{\"countyRegion\":{\"isShow\":true,\"countyInfo\":{\"title\":\"County orders\"}},"
                + "\"destLevels\":[{\"title\":\"Near\",\"selected\":1},{\"title\":\"Far\",\"selected\":0}]}}");
        ModeSettingsActivity page = Robolectric.buildActivity(ModeSettingsActivity.class, link("unidriver://modesettings")).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The levels list is the root's second child.
        RecyclerView levels = (RecyclerView) root.getChildAt(1);
        await(() -> levels.getAdapter() != null && layout(levels).getChildCount() == 2);
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        // Picking the second row, Far, must send dSetModeSettings with dest_level=Far in its body.
        levels.getChildAt(1).performClick();
        await(() -> requests.stream().anyMatch(r -> r.contains("/dSetModeSettings") && r.contains("dest_level=Far")));
    }

    @Test
    public void theHitchRideRouteShowsTheTripsOrderCardsAndInvitesWithTheConfirmedCarAndSeats() throws Exception {
        // One order card from North Gate, plus confirm_info with one car and 3 max seats, from
        // which the confirmation text "Sedan·3 seats" is built.
        replies.put("/dGetOrderList", "{\"errno\":0,\"data\":{\"order_list\":[{\"detail\":{\"order_id\":\"o1\",\"from_address\":\"North Gate\"}}],"
                + "\"confirm_info\":{\"car_list\":[{\"car_id\":\"c1\",\"car_name\":\"Sedan\"}],\"seat_info\":{\"max_seat_count\":3}}}}");
        SfcHomeActivity page = Robolectric.buildActivity(SfcHomeActivity.class, link("unidriver://sfc?travel_id=7")).setup().get();
        RecyclerView cards = list(page);
        await(() -> layout(cards).getChildCount() == 1);
        assertEquals("North Gate", ((TextView) cards.getChildAt(0).findViewById(com.didi.sdk.business.core.sfc.R.id.tv_from_address)).getText().toString());
        // The travel_id from the link, 7, is sent with the list request.
        assertTrue(requests.stream().anyMatch(r -> r.contains("/dGetOrderList") && r.contains("travel_id=7")));
        cards.getChildAt(0).findViewById(com.didi.sdk.business.core.sfc.R.id.tv_invite_btn).performClick();
        // By the time the confirm dialog shows, a dCheckStriveOrder request for o1 has been sent.
        await(() -> page.getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog") != null);
        assertTrue(requests.stream().anyMatch(r -> r.contains("/dCheckStriveOrder") && r.contains("oid=o1")));
        SFCTravelConfirmDialog confirm = (SFCTravelConfirmDialog) page.getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog");
        confirm.requireView().findViewById(com.didi.sdk.business.core.sfc.R.id.tv_confirm).performClick();
        // The summary text is set as soon as the confirm is clicked, without waiting for a
        // request.
        assertEquals("Sedan·3 seats", page.getConfirmView().getText().toString());
        await(() -> requests.stream().anyMatch(r -> r.contains("/dInviteDetail") && r.contains("oid=o1") && r.contains("travel_id=7")));
        // A second dGetOrderList request shows that the list reloads after the invite.
        await(() -> requests.stream().filter(r -> r.contains("/dGetOrderList")).count() == 2);
    }

    @Test
    public void withoutATripTheHitchRidePageListsTheTripsAndOpensOneOnlyWhenItsStatusPasses() throws Exception {
        // With no travel_id in the link the page lists trips from dGetTravelList. The first status
        // check fails with errno 1, and its errmsg must show as a toast while nothing opens.
        replies.put("/dGetTravelList", "{\"errno\":0,\"data\":[{\"travel_id\":\"t1\",\"title\":\"To the airport\"}]}");
        replies.put("/dCheckTravelStatus", "{\"errno\":1,\"errmsg\":\"Trip closed\"}");
        SfcHomeActivity page = Robolectric.buildActivity(SfcHomeActivity.class, link("unidriver://sfc")).setup().get();
        RecyclerView rows = list(page);
        await(() -> layout(rows).getChildCount() == 1);
        assertEquals("To the airport", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        await(() -> "Trip closed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());

        // Replacing the reply lets the next check pass, so the same row now opens the page with
        // the trip's travel_id in the link.
        replies.put("/dCheckTravelStatus", "{\"errno\":0}");
        rows.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity below to
        // take.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("unidriver://sfc?travel_id=t1", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(requests.stream().anyMatch(r -> r.contains("/dCheckTravelStatus") && r.contains("travel_id=t1")));
    }

    @Test
    public void aServedTripShowsItsRoutePlanAndATapItsSuggestedRoutes() throws Exception {
        // The cached order ties order o5 to trip 7, which matches the link's travel_id. The
        // finally block clears the cache and dismisses the route dialog so neither carries into
        // later tests.
        NOrderInfo served = new NOrderInfo();
        served.mOrderId = "o5";
        served.travelId = "7";
        OrderCache.getInstance().putOrder(served);
        // Two stops of o5, which the page must show joined by an arrow as "Mall → Park".
        replies.put("/dQueryRoutePlanning", "{\"errno\":0,\"data\":{\"routeList\":[{\"oid\":\"o5\",\"name\":\"Mall\"},{\"oid\":\"o5\",\"name\":\"Park\"}]}}");
        replies.put("/dQueryRoute", "{\"errno\":0,\"data\":{\"title\":\"Routes\",\"routes\":[{\"text\":\"Ring road\",\"ch_type\":\"2\"}]}}");
        try {
            SfcHomeActivity page = Robolectric.buildActivity(SfcHomeActivity.class, link("unidriver://sfc?travel_id=7")).setup().get();
            await(() -> "Mall → Park".equals(page.getRouteView().getText().toString()));
            page.getRouteView().performClick();
            await(() -> page.getSupportFragmentManager().findFragmentByTag("TravelRouteDialogFragment") != null);
            // The '?' in the match keeps dQueryRoutePlanning entries out, since each entry has the
            // form path?body.
            assertTrue(requests.stream().anyMatch(r -> r.contains("/dQueryRoute?") && r.contains("travel_id=7")));
        } finally {
            TravelRouteDialogManager.dismissDialog();
            OrderCache.getInstance().clear();
        }
    }

    /**
     * Takes the last child of the content view's root as the page's list. Both hitch-ride tests
     * rely on the list being the last child.
     */
    private static RecyclerView list(SfcHomeActivity page) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (RecyclerView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void aPopupLinkOpensTheH5SheetOverTheHomePage() throws Exception {
        // The controller is kept so that the popup intent can be delivered back to the same
        // activity through newIntent.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeCenterDialogModel msg = new HomeCenterDialogModel();
        msg.setTitle("Reward");
        // The popup link carries an h5 URL with its own query, which must reach the sheet
        // unchanged.
        msg.setJumpUrl("unidriver://popup?url=https://h5.example/popup?a=1&b=2");
        EventBus.getDefault().post(msg);
        controller.get().findViewById(com.peltelin.driver.R.id.home_top_push_msg).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking the top message opens HomeActivity itself, so the link is handled as a new
        // intent by the home page.
        assertEquals(HomeActivity.class.getName(), pageOf(open));
        controller.newIntent(open);
        shadowOf(Looper.getMainLooper()).idle();
        HomePopupWebViewThreeFourthsFragment sheet = null;
        // Keeps the last fragment of the sheet type. If there is none, sheet stays null and the
        // assertion below throws.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupWebViewThreeFourthsFragment) sheet = (HomePopupWebViewThreeFourthsFragment) f;
        }
        assertEquals("https://h5.example/popup?a=1&b=2", shadowOf(sheet.getWebView()).getLastLoadedUrl());
        sheet.requireView().findViewById(R.id.iv_close).performClick();
    }

    @Test
    public void theMicRequestOfAGoOnlineInterceptExplainsItselfInTheOverlay() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InterceptModel model = new InterceptModel();
        model.setType(7);
        // intercept must report that it handled the model. The overlay is checked only after the
        // main looper has run.
        assertTrue(CommonInterceptProcessor.intercept(new InterceptParam(model)));
        shadowOf(Looper.getMainLooper()).idle();
        View decor = home.getWindow().getDecorView();
        TextView title = decor.findViewById(com.didi.sdk.keyreport.R.id.permission_name);
        assertEquals(home.getString(com.didi.sdk.keyreport.R.string.map_permission_record_audio_title), title.getText().toString());

        // The overlay comes together with a runtime request whose first permission is
        // RECORD_AUDIO.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // PermissionOverlay is a single shared instance, so it is hidden here to keep it from
        // carrying into later tests.
        PermissionOverlay.INSTANCE.hide();
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so it creates rows for its bound items
     * without waiting for a frame. Tests call it inside await so that each poll lays the list out
     * again after new data arrives.
     */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Tests the condition up to 250 times, 20 ms apart (about 5 s), idling the main looper between
     * tries so posted callbacks run. It then asserts the condition once more, so a condition that
     * never holds fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
