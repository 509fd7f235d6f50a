package com.didi.sdk.foundation.push.didi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.util.ServerClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import pushlistener.CommonPushListener;

@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    private static byte[] envelope(PushMessageType type, byte[] payload) {
        return new BinaryMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build().toByteArray();
    }

    private static final int APP_PUSH = MsgType.kMsgTypeAppPushMessageReq.getValue();

    /**
     * The app starts DiPushCenter; login starts PushConnService, which connects. A DMC message from
     * the server reaches the receiver registered for its type, and a common message the listener of
     * its business type. Logout closes the connection.
     */
    @Test
    public void loginConnectsAndMessagesReachTheirReceivers() {
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushConnService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushConnService.class, started).create().startCommand(0, 1);
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        assertTrue(DiPushCenter.INSTANCE.isOnline());

        long end = ServerClock.currentSeconds() + 600;
        String dmc = "{\"msgType\":991011,\"msgId\":\"m1\",\"msgBody\":{\"sceneType\":1,\"oid\":\"o-7\","
                + "\"baseProductId\":3,\"endTimestampSeconds\":" + end + "}}";
        assertTrue(TPushManager.getInstance().serverPush(APP_PUSH,
                envelope(PushMessageType.kPushMessageTypeDmcMsgReq, dmc.getBytes(StandardCharsets.UTF_8))));
        long extended = AudioRecordServingCacheManager.INSTANCE.getExtendDuration("o-7");
        assertTrue(extended > 590 && extended <= 600);

        List<String> got = new ArrayList<>();
        DiPushCenter.INSTANCE.addCommonListener(new CommonPushListener() {
            @Override public int msgType() { return 42; }
            @Override public void onMessage(String msg) { got.add(msg); }
        });
        byte[] common = new CommonMsgReq.Builder().recommond_type(42).recommond_msg("hello").build().toByteArray();
        byte[] other = new CommonMsgReq.Builder().recommond_type(7).recommond_msg("not mine").build().toByteArray();
        TPushManager.getInstance().serverPush(APP_PUSH, envelope(PushMessageType.kPushMessageTypeCommonMsgReq, common));
        TPushManager.getInstance().serverPush(APP_PUSH, envelope(PushMessageType.kPushMessageTypeCommonMsgReq, other));
        assertEquals("[hello]", got.toString());

        LoginApi.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DiPushCenter.INSTANCE.isConnected());
        assertFalse(DiPushCenter.INSTANCE.isOnline());
    }

    /** An expired ticket (code -17) logs the driver out; an expired end time extends nothing. */
    @Test
    public void expiredTicketLogsOutAndPastEndIsIgnored() {
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        TPushManager.getInstance().connect();
        String dmc = "{\"msgType\":991011,\"msgBody\":{\"sceneType\":1,\"oid\":\"o-8\",\"baseProductId\":3,"
                + "\"endTimestampSeconds\":" + (ServerClock.currentSeconds() - 5) + "}}";
        TPushManager.getInstance().serverPush(APP_PUSH,
                envelope(PushMessageType.kPushMessageTypeDmcMsgReq, dmc.getBytes(StandardCharsets.UTF_8)));
        assertEquals(0L, AudioRecordServingCacheManager.INSTANCE.getExtendDuration("o-8"));

        TPushManager.getInstance().serverResult(-17);
        assertFalse(LoginApi.getInstance().isLogin());
    }
}
