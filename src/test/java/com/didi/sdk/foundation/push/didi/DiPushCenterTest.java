/*
 * Drives the push stack end to end through TPushManager's test hooks: serverPush injects a framed
 * server message and serverResult a channel result code. envelope wraps each payload in a
 * BinaryMsg whose inner PushMessageType the tests expect to select the handler: DMC receivers,
 * common listeners or the pay receiver. The tests observe the effects through app singletons, a
 * local broadcast and listener lists. Login and logout go through LoginApi, which starts
 * PushConnService and closes the connection. Result codes drive a config refetch and a forced
 * logout. After each test, closeConnection logs out and disconnects.
 */
package com.didi.sdk.foundation.push.didi;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.foundation.pay.PayServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.util.ServerClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import okio.ByteString;
import pushlistener.CommonPushListener;
import sg.PushClient;
import sg.PushConnection;

@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    /**
     * Frames a payload the way the server sends it: the push message type goes in the BinaryMsg
     * type field, and the bytes, either encoded protobuf or UTF-8 JSON, go in payload.
     */
    private static byte[] envelope(PushMessageType type, byte[] payload) {
        return new BinaryMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build().toByteArray();
    }

    /**
     * Runs after each test, so a login or an open connection from one test does not carry into the
     * next.
     */
    @After
    public void closeConnection() {
        LoginApi.getInstance().logout();
        TPushManager.getInstance().disconnect();
    }

    /**
     * Outer message type used for every injected message; the envelope's inner type is what
     * differs between them.
     */
    private static final int APP_PUSH = MsgType.kMsgTypeAppPushMessageReq.getValue();

    /**
     * The app starts DiPushCenter; login starts PushConnService, which connects. A DMC message from
     * the server reaches the receiver registered for its type, and a common message the listener of
     * its business type. Logout closes the connection.
     */
    @Test
    public void loginConnectsAndMessagesReachTheirReceivers() {
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        // Login is expected to have started PushConnService through the application. Robolectric
        // only records that intent and does not run the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushConnService.class.getName(), started.getComponent().getClassName());
        // The test builds the service itself and delivers onStartCommand with flags 0 and start id
        // 1. The connection is expected to be up right after.
        Robolectric.buildService(PushConnService.class, started).create().startCommand(0, 1);
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        assertTrue(DiPushCenter.INSTANCE.isOnline());

        // End time 600 s ahead on the server clock. The extend duration must be at most 600 and,
        // allowing for a few elapsed seconds, above 590.
        long end = ServerClock.currentSeconds() + 600;
        String dmc = "{\"msgType\":991011,\"msgId\":\"m1\",\"msgBody\":{\"sceneType\":1,\"oid\":\"o-7\","
                + "\"baseProductId\":3,\"endTimestampSeconds\":" + end + "}}";
        // Asserted true for a well-framed DMC message.
        assertTrue(TPushManager.getInstance().serverPush(APP_PUSH,
                envelope(PushMessageType.kPushMessageTypeDmcMsgReq, dmc.getBytes(StandardCharsets.UTF_8))));
        long extended = AudioRecordServingCacheManager.INSTANCE.getExtendDuration("o-7");
        assertTrue(extended > 590 && extended <= 600);

        List<String> got = new ArrayList<>();
        // Only the listener whose msgType matches the message's recommond_type receives it. Type
        // 42 delivers hello and type 7 is dropped, so got holds just [hello].
        DiPushCenter.INSTANCE.addCommonListener(new CommonPushListener() {
            @Override public int msgType() { return 42; }
            @Override public void onMessage(String msg) { got.add(msg); }
        });
        byte[] common = new CommonMsgReq.Builder().recommond_type(42).recommond_msg("hello").build().toByteArray();
        byte[] other = new CommonMsgReq.Builder().recommond_type(7).recommond_msg("not mine").build().toByteArray();
        TPushManager.getInstance().serverPush(APP_PUSH, envelope(PushMessageType.kPushMessageTypeCommonMsgReq, common));
        TPushManager.getInstance().serverPush(APP_PUSH, envelope(PushMessageType.kPushMessageTypeCommonMsgReq, other));
        assertEquals("[hello]", got.toString());

        // Logout finishes on the main looper, so the looper is idled before both flags are
        // checked.
        LoginApi.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DiPushCenter.INSTANCE.isConnected());
        assertFalse(DiPushCenter.INSTANCE.isOnline());
    }

    /**
     * A pay push reaches the pay receiver registered through META-INF/services, which tells the pay
     * listeners; a DMC 991010 asking for the floating bar is broadcast to the app.
     */
    @Test
    public void payPushAndRecommendDmcReachTheirReceivers() {
        // Connects directly through TPushManager without logging in; this test needs no
        // PushConnService.
        TPushManager.getInstance().connect();
        List<String> paid = new ArrayList<>();
        // Records each pay callback as the oid, the paid flag and the message joined by spaces.
        PayServiceProviderImpl.listeners.add((oid, isPaid, msg) -> paid.add(oid + " " + isPaid + " " + msg));
        byte[] pay = new DriverMsgPayReq.Builder().oid("o-9").build().toByteArray();
        // The pay payload carries only an oid. The paid flag true and the message text come from
        // the receiver, as the expected string shows.
        TPushManager.getInstance().serverPush(APP_PUSH, envelope(PushMessageType.kPushMessageTypeDriverMsgPayReq, pay));
        assertEquals("[o-9 true 乘客已支付]", paid.toString());

        List<String> shown = new ArrayList<>();
        // The floating-bar request arrives as a local broadcast with action
        // action_recommend_psg_floating_bar_show and the text in the param_floating_bar_show_text
        // extra.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { shown.add(i.getStringExtra("param_floating_bar_show_text")); }
        }, new IntentFilter("action_recommend_psg_floating_bar_show"));
        String dmc = "{\"msgType\":991010,\"msgBody\":{\"showFloatingBar\":1,\"text\":\"附近有乘客\"}}";
        TPushManager.getInstance().serverPush(APP_PUSH,
                envelope(PushMessageType.kPushMessageTypeDmcMsgReq, dmc.getBytes(StandardCharsets.UTF_8)));
        // The local broadcast is delivered through the main looper, so it arrives only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[附近有乘客]", shown.toString());
    }

    /**
     * When the channel asks for the config again (code -21), the push config comes from the backend (a host ending
     * in "/" too); its texts become the connection state behind PushClient, and the connected notification shows
     * them. A config that the server refuses (non-zero errno) logs the driver out.
     */
    @Test
    public void pushConfigRefetchGivesTheNotificationTheServersTexts() throws Exception {
        // Serves the push config for this test only. The host set below ends in a slash, and the
        // request must still arrive at /push/config.
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            NetHostProvider.getInstance().setHost(server.url("/").toString());
            // Clears leftover state, so the await below only succeeds once this fetch has
            // delivered its state.
            PushConnection.INSTANCE.setConnectionState(null);
            LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            PushConnService service = Robolectric.buildService(PushConnService.class, started).create().startCommand(0, 1).get();
            assertTrue(PushClient.getInstance().isConnected());

            // errno 0 accepts the config; its connectedText is what the notification must show.
            server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"connectedText\":\"在线听单中\"}}"));
            // -21 asks for the config again. The fetch is asynchronous, so the test waits until
            // PushClient holds a connection state.
            TPushManager.getInstance().serverResult(-21);
            await(() -> PushClient.getInstance().getConnectionState() != null);
            assertEquals("/push/config", server.takeRequest().getPath());
            // Result 0 refreshes the foreground notification, which now takes its text from the
            // fetched config.
            TPushManager.getInstance().serverResult(0);
            Notification shown = shadowOf(service).getLastForegroundNotification();
            assertEquals("在线听单中", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
            assertTrue(LoginApi.getInstance().isLogin());

            // The refused config (errno 1) is fetched after result code 130; await polls until
            // isLogin turns false.
            server.enqueue(new MockResponse().setBody("{\"errno\":1}"));
            TPushManager.getInstance().serverResult(130);
            await(() -> !LoginApi.getInstance().isLogin());
        } finally {
            // The server is shut down first. Then the test waits for the manager's in-flight
            // requests to reach zero and runs posted main-looper tasks, so nothing from this test
            // reaches the next.
            server.shutdown();
            await(() -> NetRequestManager.getInstance().inFlightCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An expired ticket (code -17) logs the driver out of the login SDK and the app, shows the ticket-expired text
     * and opens the login page; an expired end time extends nothing.
     */
    @Test
    public void expiredTicketLogsOutAndPastEndIsIgnored() {
        // Fills the login store directly rather than calling LoginApi.login.
        LoginStore.getInstance().setUid("1001");
        LoginStore.getInstance().saveLoginInfo("ticket", null, 0, 1);
        TPushManager.getInstance().connect();
        // End time 5 s in the past, so nothing is extended and getExtendDuration reports 0 for
        // o-8.
        String dmc = "{\"msgType\":991011,\"msgBody\":{\"sceneType\":1,\"oid\":\"o-8\",\"baseProductId\":3,"
                + "\"endTimestampSeconds\":" + (ServerClock.currentSeconds() - 5) + "}}";
        TPushManager.getInstance().serverPush(APP_PUSH,
                envelope(PushMessageType.kPushMessageTypeDmcMsgReq, dmc.getBytes(StandardCharsets.UTF_8)));
        assertEquals(0L, AudioRecordServingCacheManager.INSTANCE.getExtendDuration("o-8"));

        // -17 marks an expired ticket. Its logout, toast and page start run on the main looper,
        // hence the idle.
        TPushManager.getInstance().serverResult(-17);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginApi.getInstance().isLogin());
        // Both the app's login and the login SDK's state must be cleared.
        assertFalse(OneLoginFacade.getStore().isLoginNow());
        // The ticket-expired text is shown as a toast, and the next started activity must be the
        // login page.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(OneLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
