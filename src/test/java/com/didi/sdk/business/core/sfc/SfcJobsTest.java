/*
 * Robolectric tests for the sfc API, its view models, dialogs, order cards and the sfc home page,
 * all served by one MockWebServer dispatcher. The dispatcher records each request as "path?body"
 * and answers according to the path's suffix with fixed JSON. Any other path gets errno 0 with the
 * request echoed in errmsg, so a test can read back exactly what was posted. Asynchronous tests
 * wait with await or TestLooper.await, which sleep and idle the main looper until a condition
 * holds or the retries run out. Some tests read the recorded requests afterwards to prove which
 * calls the page made.
 */
package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel;
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel;
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sfc.SfcTravelApi;
import gl.TravelRouteDialogManager;
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import android.content.Intent;
import android.net.Uri;
import com.didi.sdk.business.core.sfc.home.SfcHomeActivity;
import com.peltelin.driver.TestLooper;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import me.drakeet.multitype.MultiTypeAdapter;
import tk.SfcListItem;
import xk.SfcOrderCardAdapter;
import com.peltelin.driver.HomeActivity;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class SfcJobsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * A copy-on-write list, because the dispatcher adds to it on the server's thread while tests
     * read it on the test thread.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                String path = r.getRequestUrl().encodedPath();
                // The body is read into a string once. Reading consumes the request's buffer, so
                // both the record and the branches below use this copy.
                String body = r.getBody().readUtf8();
                requests.add(path + "?" + body);
                // Only the suffix is matched, so the checks work under any path prefix the API
                // uses.
                if (path.endsWith("/dGetIndex")) return json("{\"errno\":0,\"data\":{\"title\":\"t\"}}");
                // The activities call fails with HTTP 500, so the home test can check that the
                // failed part stays null.
                if (path.endsWith("/dGetIndexActs")) return new MockResponse().setResponseCode(500);
                if (path.endsWith("/dGetTravelList")) return json("{\"errno\":0,\"data\":[{\"travel_id\":\"7\"}]}");
                // The page is read from the body. A body containing "page=1" gets order "a" and
                // has_more true; any other page gets order "b" and has_more false, which ends
                // paging after two pages.
                if (path.endsWith("/dGetOrderList")) return json("{\"errno\":0,\"data\":{\"order_list\":[{\"detail\":{\"order_id\":\""
                        + (body.contains("page=1") ? "a" : "b") + "\"}}],\"has_more\":" + body.contains("page=1") + "}}");
                if (path.endsWith("/dGetBusinessArea")) return json("{\"errno\":0,\"data\":{\"business_areas\":[{\"area_id\":\"a1\",\"area_name\":\"North\"}]}}");
                if (path.endsWith("/dGetDestCounty")) return json("{\"errno\":0,\"data\":{\"county_infos\":[{\"county_id\":\"c1\",\"county_name\":\"Lake\"}]}}");
                // The strive check succeeds with errno 0 only when the body holds oid=ok.
                // Otherwise it gets errno 5 with errmsg "taken".
                if (path.endsWith("/dCheckStriveOrder")) return json("{\"errno\":" + (body.contains("oid=ok") ? 0 : 5) + ",\"errmsg\":\"taken\"}");
                if (path.endsWith("/dQueryRoute")) return json("{\"errno\":0,\"data\":{\"title\":\"Routes\",\"routes\":[{\"text\":\"Fast\",\"ch_type\":\"1\"}]}}");
                // Status code 3 is the value that homeLoadsTripsAndIndex expects back.
                if (path.endsWith("/dCheckTravelStatus")) return json("{\"errno\":0,\"travel_status\":{\"status_code\":3}}");
                // Fallback echo. For example, a post to /sfc/dBeginTravel comes back with errmsg
                // "/sfc/dBeginTravel?" followed by its form body.
                return json("{\"errno\":0,\"errmsg\":\"" + path + "?" + body + "\"}");
            }
        });
        server.start();
        // Every API client resolves its paths against this host for the rest of the test.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String s) {
        return new MockResponse().setBody(s);
    }

    /**
     * Tries at most 100 times with a 20 ms sleep and a looper idle each, about two seconds. It
     * returns quietly on a timeout, so the asserts that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Beginning a trip posts its id and the caller's confirm flag to the sfc host. */
    @Test
    public void beginTravelPostsToTheSfcHost() throws Exception {
        AtomicReference<SFCBeginTravelResponse> got = new AtomicReference<>();
        new SfcTravelApi().beginTravel("t1", 1, new NetRequestCallback<SFCBeginTravelResponse>() {
            @Override public void onReceiveResponse(String id, SFCBeginTravelResponse r) { got.set(r); }
            @Override public void onReceiveError(String id, BaseNetResponse r) { }
        });
        await(() -> got.get() != null);
        // The echoed errmsg proves both the path and the posted fields. The first assert also
        // prints errmsg when it fails.
        assertTrue(got.get().errmsg, got.get().errmsg.startsWith("/sfc/dBeginTravel?"));
        assertTrue(got.get().errmsg.contains("travel_id=t1") && got.get().errmsg.contains("confirm_travel=1"));
    }

    /** The home loads index, activities and trips; a failed load leaves its part empty. */
    @Test
    public void homeLoadsTripsAndIndex() throws Exception {
        SFCHomeViewModel vm = new SFCHomeViewModel();
        vm.refresh();
        // Waits for both the index and the trips. The activities part stays null because its
        // endpoint replies with a 500.
        await(() -> vm.getState().getIndex() != null && vm.getState().getTravels() != null);
        assertEquals("t", vm.getState().getIndex().get("title"));
        assertNull(vm.getState().getActs());
        assertEquals("7", vm.getState().getTravels().get(0).get("travel_id"));
        AtomicReference<Integer> code = new AtomicReference<>();
        // The callback receives a success flag, the status code and a message, and must return a
        // value; null is enough here.
        vm.checkTravelStatus("7", (ok, c, msg) -> { code.set(c); return null; });
        await(() -> code.get() != null);
        assertEquals(Integer.valueOf(3), code.get());
    }

    /** Page 1 starts the order list and page 2 adds to it; the strive check says whether an order can be taken. */
    @Test
    public void orderListPagesAndStriveCheck() throws Exception {
        // This view model is built for trip "7".
        SFCMatchOrderListViewModel vm = new SFCMatchOrderListViewModel("7");
        vm.loadOrderList(1);
        await(() -> vm.getOrderListData().getValue() != null);
        // Page 2 adds to the list rather than replacing it: page 1 gives ["a"], and page 2 makes
        // it ["a", "b"] with "b" at index 1.
        vm.loadOrderList(2);
        await(() -> vm.getOrderListData().getValue().size() == 2);
        assertEquals("b", vm.getOrderListData().getValue().get(1).getDetail().getOrderId());
        AtomicReference<Boolean> ok = new AtomicReference<>();
        AtomicReference<Boolean> taken = new AtomicReference<>();
        // "ok" is answered with errno 0, giving true. "gone" is answered with errno 5, giving
        // false.
        vm.striveOrder("ok", r -> { ok.set(r); return null; });
        vm.striveOrder("gone", r -> { taken.set(r); return null; });
        await(() -> ok.get() != null && taken.get() != null);
        assertTrue(ok.get());
        assertFalse(taken.get());
    }

    /** A trip's suggested routes open one route dialog on the top page. */
    @Test
    public void routeDialogShowsOnTheHomePage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // dQueryRoute returns one route. The manager shows it as a fragment tagged
        // TravelRouteDialogFragment on the top activity, here HomeActivity.
        TravelRouteDialogManager.queryTravelRoute("7");
        await(() -> home.getSupportFragmentManager().findFragmentByTag("TravelRouteDialogFragment") != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("TravelRouteDialogFragment") != null);
        // Dismissed at the end so that no route dialog stays open after this test.
        TravelRouteDialogManager.dismissDialog();
    }

    /** The confirm dialog preselects the given car and seat count and hands back "car·seats". */
    @Test
    public void confirmDialogHandsBackCarAndSeats() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConfirmInfo info = new ConfirmInfo();
        ConfirmInfo.CarItem a = new ConfirmInfo.CarItem();
        a.setCarId("a");
        a.setCarName("Sedan");
        ConfirmInfo.CarItem b = new ConfirmInfo.CarItem();
        b.setCarId("b");
        b.setCarName("Van");
        info.setCarList(Arrays.asList(a, b));
        AtomicReference<String> display = new AtomicReference<>();
        // Car b is preselected with 9 seats, but the text handed back is "Van·4 seats", so the
        // seat count is held to 4 at most.
        SFCTravelConfirmDialog.showWithSelectSeatCount(info, b, 9, (car, seat, text) -> display.set(text));
        // Idling runs the posted fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SFCTravelConfirmDialog dialog = (SFCTravelConfirmDialog) home.getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog");
        dialog.requireView().findViewById(com.didi.sdk.business.core.sfc.R.id.tv_confirm).performClick();
        assertEquals("Van·4 seats", display.get());
    }

    /** A confirm dialog that the system recreates closes, as its choices are gone. */
    @Test
    public void confirmDialogClosesWhenThePageIsRecreated() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Shown with an empty info and a null car. After the activity is recreated, no fragment
        // with this tag is left.
        SFCTravelConfirmDialog.showWithSelectSeatCount(new ConfirmInfo(), null, 1, (car, seat, text) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog"));
    }

    /** An order card shows the order's addresses and hands the order on when its invite button is tapped. */
    @Test
    public void orderCardInvitesItsOrder() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SFCOrderResponse.OrderInfo order = new SFCOrderResponse.OrderInfo();
        order.setDetail(new SFCOrderResponse.Detail());
        order.getDetail().setOrderId("o1");
        order.getDetail().setFromAddress("North Gate");
        AtomicReference<SFCOrderResponse.OrderInfo> invited = new AtomicReference<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter takes an invite callback, a second callback and the trip id "7". The invite
        // callback gets the order plus a second value that this test ignores.
        adapter.register(SfcListItem.OrderItem.class, new SfcOrderCardAdapter((o, cheat) -> { invited.set(o); return null; }, o -> null, "7"));
        adapter.setItems(Collections.singletonList(new SfcListItem.OrderItem(order)));
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(adapter);
        // Fixed layout size. The idle below then lays out the list so that child 0 exists.
        home.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View card = list.getChildAt(0);
        assertEquals("North Gate", ((android.widget.TextView) card.findViewById(com.didi.sdk.business.core.sfc.R.id.tv_from_address)).getText().toString());
        card.findViewById(com.didi.sdk.business.core.sfc.R.id.tv_invite_btn).performClick();
        assertEquals(order, invited.get());
    }

    /** The page without a trip offers the business areas and destination counties; picks filter the order list. */
    @Test
    public void pickedAreaAndCountyFilterTheBusinessOrders() throws Exception {
        // A deep link without travel_id opens the page without a trip, which loads the business
        // areas and destination counties.
        SfcHomeActivity page = Robolectric.buildActivity(SfcHomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("unidriver://sfc"))).setup().get();
        // Each list gets a count of 2 from one server entry, so an entry comes before the
        // server's, and "Lake" sits at position 1.
        TestLooper.await(() -> page.getAreaView().getCount() == 2 && page.getCountyView().getCount() == 2);
        assertEquals("Lake", page.getCountyView().getItemAtPosition(1));
        // Choosing position 1 in both lists picks a1 and c1. The wait then looks for a
        // dGetBusinessOrderList request carrying area_id=a1&county_id=c1.
        page.getAreaView().setSelection(1);
        page.getCountyView().setSelection(1);
        TestLooper.await(() -> requests.stream().anyMatch(r -> r.contains("/dGetBusinessOrderList") && r.contains("area_id=a1&county_id=c1")));
    }

    /** A trip's list at its end with more to come asks the next page, and stops when none is left. */
    @Test
    public void theListsEndAsksTheNextPage() throws Exception {
        SfcHomeActivity page = Robolectric.buildActivity(SfcHomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("unidriver://sfc?travel_id=7"))).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The list is taken as the third child of the page's root view, so this depends on the
        // order of the layout.
        RecyclerView list = (RecyclerView) root.getChildAt(2);
        // Page 1 has has_more true, so reaching the end asks for page 2. Page 2 has has_more
        // false, so paging stops at two requests and two rows.
        TestLooper.await(() -> list.getChildCount() == 2);
        assertEquals(2, requests.stream().filter(r -> r.contains("/dGetOrderList")).count());
    }
}
