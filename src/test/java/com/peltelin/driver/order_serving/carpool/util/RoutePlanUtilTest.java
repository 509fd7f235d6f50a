/*
 * Checks how RoutePlanUtil accepts a fetched route plan against the orders held in the order
 * cache. setUp puts an order o1 in the cache and points the network host at a mock server, and the
 * test enqueues plan replies built from PLAN. A plan naming o1 must reach the callback and become
 * the cached list itself. A plan naming another order must not reach the callback; it must show a
 * dialog and leave the earlier cached plan in place.
 */
package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.sdk.business.api.NetHostProvider;
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanUtilTest {
    /**
     * %s is filled with the order id of the single route entry.
     */
    private static final String PLAN = "{\"errno\":0,\"data\":{\"routeList\":[{\"oid\":\"%s\",\"lat\":30.1,\"lng\":120.2}]}}";
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        OrderCache.getInstance().putOrder(order);
    }

    @After
    public void tearDown() throws Exception {
        // The order cache is shared across tests, so it is emptied here.
        OrderCache.getInstance().clear();
        server.shutdown();
    }

    /**
     * Polls up to 250 times at 20 ms each, about five seconds, idling the main looper each time so
     * callbacks posted from the network thread run. It returns without failing on timeout and
     * leaves the assertions to catch that.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPlanForAServedOrderIsCachedAndHandedOnAnotherOrdersPlanAsksToRetry() throws Exception {
        AtomicReference<List<NRoutePlanData>> got = new AtomicReference<>();
        server.enqueue(new MockResponse().setBody(String.format(PLAN, "o1")));
        new RoutePlanUtil().start(activity, "t1", got::set);
        await(() -> got.get() != null);
        assertEquals("o1", got.get().get(0).getOid());
        // assertSame: the cache holds the delivered list instance itself.
        assertSame(got.get(), RoutePlanUtil.getCachedRouteList());

        got.set(null);
        server.enqueue(new MockResponse().setBody(String.format(PLAN, "other")));
        new RoutePlanUtil().start(activity, "t1", got::set);
        // got was cleared first, so a null once the dialog shows means this plan never reached the
        // callback.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(got.get());
        assertEquals("o1", RoutePlanUtil.getCachedRouteList().get(0).getOid());
    }
}
