/*
 * Service interface for a push connection, covering lifecycle (start, stop, release, connect,
 * disconnect, pause), listener and callback registration, foreground state, and four send methods
 * that each return a BigInteger. PushClient obtains its implementation through ServiceLocator.load
 * on this interface and forwards each method to it. PushType groups the int codes callers compare
 * against or pass to sendMessageWithType and sendRaw.
 */
package sg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ServiceInterface;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

@ServiceInterface
public interface PushApi {

    /**
     * Constants only; the interface declares no methods, so the codes are plain ints with no type
     * checking.
     */
    interface PushType {

        int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;
        int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;
        int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;
        int TYPE_CANCELLED_BY_PASSENGER = 13;
        int TYPE_GET_CONFIG = 22;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;

        int TYPE_CASH_QR_PAY = 2075;
        int TYPE_SHOW_DISPATCH_CARD = 2050;
        int TYPE_HIDE_DISPATCH_CARD = 2051;
        int TYPE_TRAVEL_CANCEL = 3300;

        /**
         * These five form a consecutive range from 0 to 4, unlike the larger, scattered codes
         * around them.
         */
        int KF_MSG_SHOW_TYPE_TEXT = 0;
        int KF_MSG_SHOW_TYPE_TTS = 1;
        int KF_MSG_SHOW_TYPE_VOICE = 2;
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;

        int TYPE_DRIVER_START_QUEUE = 2000;

        int TYPE_DRIVER_EXIT_QUEUE = 2001;

        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        int TYPE_INTERRUPT_PUSH_MSG = 301;

        int TYPE_PAY_PUSH_MSG = 303;

        int TYPE_SHOW_SAFETY_CARD = 2073;

        int TYPE_SHOW_SAFETY_DIALOG = 2074;

        int TYPE_NEW_COMBO_TIPS = 2076;

        int TYPE_DRUNK_WAKE_MSG = 2089;

        int TYPE_TIRED_DRIVE_CARD = 2070;

        int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071;

        int TYPE_USER_PAY_SUCCESS = 2072;

        int TYPE_SIGN_IN_CARD = 2060;
    }

    /**
     * PushClient also returns null here when no implementation is found, so a null result does not
     * prove the implementation answered.
     */
    @Nullable
    ConnectionState getConnectionState();

    String getDeviceToken(Context context, String senderId);

    void applyPushConfig(@Nullable PushConfig config);

    /**
     * Takes a PushConfig, the same type applyPushConfig accepts, rather than a separate listener
     * type.
     */
    void setPushConfigListener(@Nullable PushConfig configListener);

    void setPushCallback(@Nullable PushCallback<?> callback);

    void removePushCallback(@Nullable PushCallback<?> callback);

    void startPush();

    void stopPush();

    void release();

    void connect();

    void disconnect();

    boolean isStarted();

    boolean isConnected();

    void addPushListener(@Nullable PushListener listener);

    void removePushListener(@Nullable PushListener listener);

    void addPushRcvDataListener(@Nullable AbsPushRcvDataListener listener);

    void removePushRcvDataListener(@Nullable AbsPushRcvDataListener listener);

    void setConnectionListener(@Nullable IConnectionRspListener listener);

    void removeConnectionListener(@Nullable IConnectionRspListener listener);

    void forceReconnect();

    void startKeepAlive();

    void stopHeartbeat();

    void resetConnection();

    void pause();

    boolean isForeground();

    void setForeground(boolean foreground);

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    void handleIntent(Intent intent);

    /**
     * PushClient returns null from this and the other three send methods when no implementation
     * exists, so callers must allow a null result.
     */
    BigInteger sendRaw(int messageType, byte[] data);

    BigInteger sendMessage(MsgType type, Message msg);

    BigInteger sendMessageWithType(int type, Message msg);

    BigInteger sendBinary(int type, BinaryMsg msg);

    void setUserId(String uid);

    void setDebug(boolean isDebug);

    /**
     * Unlike the listener and config methods, the state argument here is marked non-null.
     */
    void setConnectionState(@NonNull ConnectionState state);
}
