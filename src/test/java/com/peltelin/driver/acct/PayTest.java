/*
 * Tests payment methods built by PayMethodFactory and the UniversalPayActivity checkout page.
 * Every method reports to one PayCallBack that appends a word per call to events, so each test
 * compares the whole callback sequence. Payers are replaced per test through
 * UPPayAssistEx.setPayer and HebeTask.setInstance, and tearDown restores a payer answering "fail"
 * and a fresh HebeTask. The checkout tests point NetHostProvider at a MockWebServer, wait on the
 * main looper for the page to fill, and then walk its views by position.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.UniversalPayActivity;
import com.kf.universal.pay.sdk.method.PayMethodFactory;
import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.MonthPayModel;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.UnionPayModel;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.unionpay.UPPayAssistEx;
import com.xiaojukeji.finance.hebe.HebePayKfParams;
import com.xiaojukeji.finance.hebe.HebeTask;
import com.xiaojukeji.finance.hebe.IHebeCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * A new host activity for each test. Methods start their pages through it, so its
     * started-activity queue shows where a payment went.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback appends one entry, and onResult appends the enum name, such as PAY_FAIL.
     */
    private final PayMethod.PayCallBack callBack = new PayMethod.PayCallBack() {
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onFinish() { events.add("finish"); }
        @Override public void onError(int code, String msg) { events.add("error " + code); }
        @Override public void onResult(ThirdPayResult result) { events.add(result.name()); }
    };

    @After
    public void tearDown() {
        // Resets the global payer and HebeTask so a payer set in one test does not outlive it.
        UPPayAssistEx.setPayer((a, o) -> "fail");
        HebeTask.setInstance(new HebeTask());
    }

    /**
     * Builds the method for a type and wires in the shared callback. create returns null for an
     * unknown type, as methodsAreChosenByType shows, and setCallBack would then throw.
     */
    private PayMethod method(int type) {
        PayMethod method = PayMethodFactory.create(activity, type);
        method.setCallBack(callBack);
        return method;
    }

    /**
     * Type 209 is expected to start UnionPayTransparentActivity with the prepay's orderInfo as an
     * extra. Building that activity runs the payer and delivers its outcome to the callback.
     */
    private void payWithUnionPay() {
        PrepayInfo info = new PrepayInfo();
        info.unionPayParams = new UnionPayModel();
        info.unionPayParams.orderInfo = "order-1";
        method(209).pay(info);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayTransparentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("order-1", intent.getStringExtra("orderInfo"));
        Robolectric.buildActivity(UnionPayTransparentActivity.class, intent).setup();
    }

    @Test
    public void unionPayOpensItsPageAndAnswersUnpaid() {
        // Under the payer restored by tearDown, the page answers onError with code 5.
        payWithUnionPay();
        assertEquals("[error 5]", events.toString());
    }

    @Test
    public void unionPayCompletesOnlyWhenTheTestPays() {
        // The payer succeeds only for the expected order, so "complete" also proves that orderInfo
        // reached it unchanged.
        UPPayAssistEx.setPayer((a, orderInfo) -> "order-1".equals(orderInfo) ? "success" : "fail");
        payWithUnionPay();
        assertEquals("[complete]", events.toString());
        events.clear();
        // A "cancel" answer maps to onError with code 1.
        UPPayAssistEx.setPayer((a, orderInfo) -> "cancel");
        payWithUnionPay();
        assertEquals("[error 1]", events.toString());
    }

    /**
     * Type 308 reads its order fields from monthPayParams.jsonString. Idling the main looper runs
     * the outcome callbacks posted there.
     */
    private void payMonthly() {
        PrepayInfo info = new PrepayInfo();
        info.monthPayParams = new MonthPayModel();
        info.monthPayParams.jsonString = "{\"orderId\":\"o1\",\"actualAmount\":1200}";
        method(308).pay(info);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthPayFailsUnpaidAndSucceedsOnlyWhenTheTestPays() {
        // When unpaid, the callback sees onResult(PAY_FAIL) and then onFinish.
        payMonthly();
        assertEquals("[PAY_FAIL, finish]", events.toString());

        events.clear();
        // This HebeTask calls onSuccess only when both the order id and the amount from the JSON
        // arrive, so success proves they were parsed. Otherwise it never calls back.
        HebeTask.setInstance(new HebeTask() {
            @Override
            public void pay(Activity a, HebePayKfParams params, IHebeCallBack.PayCallBack cb) {
                if ("o1".equals(params.orderId) && params.actualAmount == 1200) cb.onSuccess();
            }
        });
        payMonthly();
        // On success, complete comes before PAY_SUCCESS.
        assertEquals("[complete, PAY_SUCCESS]", events.toString());
    }

    @Test
    public void monthPayWithoutItsParamsFailsUnpaid() {
        // With no monthPayParams at all, the outcome is the same as the unpaid case.
        method(308).pay(new PrepayInfo());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[PAY_FAIL, finish]", events.toString());
    }

    @Test
    public void methodsAreChosenByType() {
        // 126 gives a BalanceMethod and 1 gives no method. A balance payment completes at once,
        // even with an empty PrepayInfo.
        assertTrue(PayMethodFactory.create(activity, 126) instanceof BalanceMethod);
        assertNull(PayMethodFactory.create(activity, 1));
        method(126).pay(new PrepayInfo());
        assertEquals("[complete]", events.toString());
    }

    @Test
    public void checkoutShowsTheBackendsRowsRepricesAChoiceAndPaysUnpaid() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers by path. The free-pay query gets its fixed body, and every other request gets
        // the prepay answer with one deduction, one coupon and type 209 prepay info.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/freepay/info") ? "{\"signed\":0}"
                        : "{\"errno\":0,\"payType\":209,\"deductions\":[{\"channelId\":177,\"isShowDeductionCheckbox\":true,"
                        + "\"name\":\"Ride card\",\"value\":\"-3\"}],\"coupons\":[{\"channelId\":5,\"name\":\"Coupon\","
                        + "\"value\":\"-1\",\"deductionURL\":\"https://127.0.0.1/c\"}],\"prepayInfo\":{\"unionPayParams\":{\"orderInfo\":\"order-1\"}}}");
            }
        });
        server.start();
        // The page takes its base URL from this shared host, so the host must be set before the
        // activity is built.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        try {
            UniversalPayActivity page = Robolectric.buildActivity(UniversalPayActivity.class,
                    new Intent().putExtra(UniversalPayActivity.EXTRA_ORDER_ID, "o1")).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            TextView freePay = (TextView) root.getChildAt(2);
            TextView pay = (TextView) root.getChildAt(3);
            // Waits up to 5 s, 250 rounds of 20 ms, until both answers are in: the pay button is
            // enabled and the free-pay text is filled.
            for (int i = 0; i < 250 && (!pay.isEnabled() || freePay.length() == 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("{\"signed\":0}", freePay.getText().toString());
            RecyclerView deductions = (RecyclerView) root.getChildAt(0);
            assertEquals(1, deductions.getChildCount());
            assertEquals(1, ((RecyclerView) root.getChildAt(1)).getChildCount());
            // The first two requests may arrive in either order, so they are compared as a set.
            // The free-pay GET has an empty body, which leaves a trailing space in its entry.
            Set<String> requests = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
            }
            assertEquals(new HashSet<>(Arrays.asList("/pay/prepay order_id=o1", "/freepay/info?order_id=o1 ")), requests);

            // choosing the ride card asks the backend to price the order with it
            ViewGroup row = (ViewGroup) ((ViewGroup) deductions.getChildAt(0).findViewById(R.id.top_area_view)).getChildAt(0);
            // Clicking the row's third control sends another request whose body adds channels=177
            // after the order id.
            row.getChildAt(2).performClick();
            assertEquals("order_id=o1&channels=177", server.takeRequest(2, TimeUnit.SECONDS).getBody().readUtf8());

            // Paying starts the page for the prepay answer's orderInfo. Under the default payer it
            // reports not paid, which the fifth child shows.
            pay.performClick();
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals("order-1", intent.getStringExtra("orderInfo"));
            Robolectric.buildActivity(UnionPayTransparentActivity.class, intent).setup();
            assertEquals("Not paid", ((TextView) root.getChildAt(4)).getText().toString());
        } finally {
            // Shutting down in finally keeps a failed assertion from leaving the server running.
            server.shutdown();
        }
    }

    /** A picked times card reprices the order, the rows' links say what is in use, and month pay gets the driver's token. */
    @Test
    public void checkoutRepricesATimesCardAndMonthPaysWithTheDriversToken() throws Exception {
        // The dispatcher adds to this list on the server's thread while the test reads it, so the
        // list must be thread-safe.
        List<String> bodies = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                bodies.add(request.getBody().readUtf8());
                // Every request gets the same answer: a times card with deductionId tc1, a gift
                // row with a link, and type 308 with empty month-pay JSON.
                return new MockResponse().setBody("{\"errno\":0,\"payType\":308,\"deductions\":[{\"channelId\":119,\"deductionId\":\"tc1\","
                        + "\"isShowDeductionCheckbox\":true,\"name\":\"Times card\"},{\"channelId\":5,\"name\":\"Gift\",\"deductionURL\":"
                        + "\"https://127.0.0.1/m?a=1\"}],\"prepayInfo\":{\"monthPayParams\":{\"jsonString\":\"{}\"}}}");
            }
        });
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        List<String> tokens = new ArrayList<>();
        // This HebeTask only records the token it receives and never calls back.
        HebeTask.setInstance(new HebeTask() {
            @Override
            public void pay(Activity a, HebePayKfParams params, IHebeCallBack.PayCallBack cb) {
                tokens.add(params.token);
            }
        });
        // Logging in gives month pay a token to pass along. finally undoes the login.
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        try {
            UniversalPayActivity page = Robolectric.buildActivity(UniversalPayActivity.class,
                    new Intent().putExtra(UniversalPayActivity.EXTRA_ORDER_ID, "o1")).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            RecyclerView deductions = (RecyclerView) root.getChildAt(0);
            // Waits until both rows are bound before clicking.
            com.peltelin.driver.TestLooper.await(() -> deductions.getChildCount() == 2);
            ((ViewGroup) ((ViewGroup) deductions.getChildAt(0).findViewById(R.id.top_area_view)).getChildAt(0)).getChildAt(2).performClick();
            // Choosing the times card sends times_card_id with the card's deductionId. Waiting for
            // two rows again makes sure the repriced list is bound before the next click.
            com.peltelin.driver.TestLooper.await(() -> bodies.contains("order_id=o1&times_card_id=tc1") && deductions.getChildCount() == 2);
            ((ViewGroup) ((ViewGroup) deductions.getChildAt(1).findViewById(R.id.top_area_view)).getChildAt(0)).getChildAt(2).performClick();
            // The gift row's link opens with use_reward=0 and use_save_card=1 appended.
            assertEquals("https://127.0.0.1/m?a=1&use_reward=0&use_save_card=1", shadowOf(page).getNextStartedActivity().getDataString());

            // The fourth child is the pay button. Month pay is expected to receive the login
            // ticket as its token.
            root.getChildAt(3).performClick();
            assertEquals(Arrays.asList("ticket"), tokens);
        } finally {
            // Logout runs even on failure so this login does not carry into other tests.
            LoginApi.getInstance().logout();
            server.shutdown();
        }
    }
}
