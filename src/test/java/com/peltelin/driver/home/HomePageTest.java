/*
 * Tests the home page's own widgets under Robolectric: the banner card from the home response, the
 * pushed top message, the side bar with driver info and tools, and grabbing an order from the
 * order selector. A MockWebServer answers each full path from a queue of bodies, so a test can
 * script a sequence of replies for repeated calls; unscripted paths get errno 0. setUp points
 * NetHostProvider at the server and resets the click filter. tearDown stops the server and resets
 * ServingManager.
 */
package com.peltelin.driver.home;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.home.util.HomeTracker;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.order_serving.ServingActivity;

import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import dialog.OrderGrabFailDialog;
import org.greenrobot.eventbus.EventBus;
import widgets.WidgetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import ug.ServingManager;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, ArrayDeque<String>> replies = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // the click filter remembers the last click across tests, whose clocks all start over
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtil.class.getDeclaredField("last");
        last.setAccessible(true);
        last.setLong(null, 0L);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup uses the whole encoded path, so keys such as "/dHomePage" must match
                // it exactly.
                ArrayDeque<String> q = replies.get(request.getRequestUrl().encodedPath());
                // Takes the head of the queue while more than one body is left, then keeps
                // returning the last one. For dGrabOrder with [refused, ok], the first call gets
                // refused and every later call gets ok. A missing or empty queue gives errno 0.
                String body = q == null || q.isEmpty() ? "{\"errno\":0}" : q.size() > 1 ? q.poll() : q.peek();
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // A test that grabs an order leaves an active serving in this shared manager, which would
        // otherwise reach the next test.
        ServingManager.getInstance().resetServing();
    }

    /**
     * Replaces any earlier queue for the path. List.of rejects a null body.
     */
    private void reply(String path, String... bodies) {
        replies.put(path, new ArrayDeque<>(List.of(bodies)));
    }

    @Test
    public void theHomeListShowsTheBannerCardOfTheHomeResponse() throws Exception {
        // One banner, whose content, jump URL and click event are checked below.
        reply("/dHomePage", "{\"errno\":0,\"data\":{\"bannerInfo\":{\"banners\":[{\"title\":\"Reward\",\"content\":\"Earn more\","
                + "\"icon\":\"https://img.example/i.png\",\"jumpUrl\":\"https://h5.example/reward\",\"jumpUrlType\":\"h5\"}],"
                + "\"displayStyle\":{\"titleColor\":\"#000000\"}}}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(com.peltelin.driver.R.id.home_list);
        // The single banner card is the list's only child once the reply is bound.
        await(() -> layout(list).getChildCount() == 1);

        TextView content = list.findViewById(R.id.hh_home_vertical_carousel_content);
        assertEquals("Earn more", content.getText().toString());
        ((ViewGroup) list.findViewById(R.id.carouselView)).getChildAt(0).performClick();
        assertEquals("https://h5.example/reward", shadowOf(home).getNextStartedActivity().getDataString());
        List<Event> events = Omega.getEvents();
        assertEquals("hh_mkt_resource_ck", events.get(events.size() - 1).getName());
    }

    @Test
    public void aHomeMessageShowsInTheTopBannerAndItsClickRoutes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeCenterDialogModel msg = new HomeCenterDialogModel();
        msg.setTitle("New rules");
        msg.setJumpUrl("https://h5.example/rules");
        msg.setShowTime(3);
        EventBus.getDefault().post(msg);
        View banner = home.findViewById(com.peltelin.driver.R.id.home_top_push_msg);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("New rules", ((TextView) banner.findViewById(R.id.tv_invite_title)).getText().toString());
        // The message stays for the minimum show time, though it asked for less.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The click hides the banner at once, even though its show time has not run out.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        List<Event> events = Omega.getEvents();
        assertEquals("hh_msg_push_ck", events.get(events.size() - 1).getName());
    }

    @Test
    public void theSideBarShowsTheDriverInfoAndItsToolsNavigate() throws Exception {
        // The phone number arrives already masked. Only the name and the one tool row are checked.
        reply("/dGetDriverInfo", "{\"errno\":0,\"data\":{\"name\":\"Li\",\"phone\":\"138****0000\",\"infoUrl\":\"https://h5.example/me\","
                + "\"tools\":[{\"name\":\"Wallet\",\"type\":\"1\",\"url\":\"https://h5.example/wallet\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.peltelin.driver.R.id.home_side_bar).performClick();
        Fragment sideBar = home.getSupportFragmentManager().findFragmentById(com.peltelin.driver.R.id.home_side_bar_container);
        TextView name = sideBar.getView().findViewById(R.id.diver_name);
        await(() -> "Li".contentEquals(name.getText()));
        // Takes the most recent side-bar page-switch event. get() throws if none was recorded.
        Event pageSwitch = Omega.getEvents().stream().filter(e -> "hh_sidebar_pg_sw".equals(e.getName())).reduce((a, b) -> b).get();
        assertEquals("side_bar", pageSwitch.getParams().get("page"));

        RecyclerView tools = sideBar.getView().findViewById(R.id.side_bar_recycler_view);
        await(() -> layout(tools).getChildCount() == 1);
        tools.getChildAt(0).performClick();
        List<Event> events = Omega.getEvents();
        assertEquals("hh_sidebar_item_ck", events.get(events.size() - 1).getName());

        // The second tap hides the same fragment instance rather than removing it, which is why
        // isHidden is checked on it.
        home.findViewById(com.peltelin.driver.R.id.home_side_bar).performClick();
        assertTrue(sideBar.isHidden());
    }

    @Test
    public void aRefusedGrabShowsTheGrabFailDialogAndAGrabbedOrderIsServed() throws Exception {
        // One instant order, o9. dGrabOrder is scripted to refuse the first call with a dialog and
        // to succeed on every call after it.
        reply("/dGetInstantOrderList", "{\"errno\":0,\"sessionId\":\"s1\",\"orders\":[{\"oid\":\"o9\",\"from\":\"A\",\"to\":\"B\"}]}");
        reply("/dGrabOrder", "{\"errno\":1,\"dialog\":{\"title\":\"Taken\",\"button\":[{\"text\":\"OK\",\"type\":2}]}}", "{\"errno\":0}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The choose-order button starts the order selector, and the test builds the selector from
        // that intent.
        home.findViewById(com.peltelin.driver.R.id.home_choose_order).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        OrderSelectorActivity selector = Robolectric.buildActivity(OrderSelectorActivity.class, open).setup().get();
        RecyclerView list = selector.findViewById(com.peltelin.driver.R.id.instant_order_list);
        await(() -> layout(list).getChildCount() == 1);

        View grab = list.findViewById(com.peltelin.driver.R.id.instant_order_grab);
        grab.performClick();
        // The loading dialog must be showing right after the click, before the reply is handled.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof WidgetDialog && loading.isShowing());
        Fragment orders = selector.getSupportFragmentManager().getFragments().get(0);
        // The selector's first fragment is the orders page, which must be tracked under
        // PAGE_ORDER_SELECTOR.
        assertEquals(OrderSelectorBusinessService.PAGE_ORDER_SELECTOR, HomeTracker.getPageName(orders));
        // The refusal shows a dialog tagged grab_fail in the orders fragment's child manager, and
        // by then the loading dialog has been dismissed.
        await(() -> orders.getChildFragmentManager().findFragmentByTag("grab_fail") != null);
        OrderGrabFailDialog dialog = (OrderGrabFailDialog) orders.getChildFragmentManager().findFragmentByTag("grab_fail");
        assertFalse(loading.isShowing());
        assertEquals("Taken", dialog.getTitleTextView().getText().toString());
        assertTrue(dialog.getCancelButton().getText().toString().contains("6"));

        // The second grab gets errno 0 and must start an active serving and launch ServingActivity
        // from the application.
        grab.performClick();
        await(() -> ServingManager.getInstance().hasActiveServing());
        Intent serving = shadowOf(selector.getApplication()).getNextStartedActivity();
        assertNotNull(serving);
        assertEquals(ServingActivity.class.getName(), serving.getComponent().getClassName());
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so it creates rows for bound items.
     * Tests call it inside await so that each poll lays the list out again.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
