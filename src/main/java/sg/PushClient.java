/*
 * Exposes one shared instance whose delegate is looked up once through ServiceLocator, when
 * InstanceHolder initializes. The field is final, so it keeps whatever that lookup returned for
 * the life of the instance. Each method copies the field to a local and null-checks it: void
 * methods then do nothing, boolean methods return false and object-returning methods return null.
 */
package sg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import services.ServiceLocator;

/**
 * Forwards every call to the registered {@link PushApi} implementation, if there is one.
 */
public final class PushClient implements PushApi {

    /**
     * The holder class initializes only when getInstance first touches it, and JVM class
     * initialization builds the instance once, even under concurrent first calls.
     */
    public static final class InstanceHolder {
        public static final PushClient instance = new PushClient();
    }

    public static final PushClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Resolved when each PushClient is built; if the lookup yields null, every method of that
     * instance stays a no-op.
     */
    public final PushApi delegate = ServiceLocator.load(PushApi.class).get();

    /**
     * The constructor is public, so extra instances can be created outside getInstance, each doing
     * its own lookup.
     */
    public PushClient() {

    }

    /**
     * @see PushApi#getConnectionState()
     */
    @Override
    public final ConnectionState getConnectionState() {
        PushApi delegate = this.delegate;
        // Null here means either that no delegate exists or that the delegate returned null.
        return delegate != null ? delegate.getConnectionState() : null;
    }

    /**
     * @see PushApi#setPushConfigListener(PushConfig)
     */
    @Override
    public final void setPushConfigListener(PushConfig configListener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // The listener is passed on as given, including null.
            delegate.setPushConfigListener(configListener);
        }
    }

    /**
     * @see PushApi#setPushCallback(PushCallback)
     */
    @Override
    public final void setPushCallback(PushCallback<?> callback) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.setPushCallback(callback);
        }
    }

    /**
     * @see PushApi#connect()
     */
    @Override
    public final void connect() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // Without a delegate, nothing connects, and later calls on this instance cannot change
            // that because the field never changes.
            delegate.connect();
        }
    }

    /**
     * @see PushApi#addPushListener(PushListener)
     */
    @Override
    public final void addPushListener(PushListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // A listener added while there is no delegate is dropped, not stored for later.
            delegate.addPushListener(listener);
        }
    }

    /**
     * @see PushApi#setConnectionListener(com.didi.sdk.tpush.IConnectionRspListener)
     */
    @Override
    public final void setConnectionListener(IConnectionRspListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.setConnectionListener(listener);
        }
    }

    /**
     * @see PushApi#isConnected()
     */
    @Override
    public final boolean isConnected() {
        PushApi delegate = this.delegate;
        // False covers both "no delegate" and "delegate reports disconnected".
        return delegate != null ? delegate.isConnected() : false;
    }

    /**
     * @see PushApi#resetConnection()
     */
    @Override
    public final void resetConnection() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // Forwarded only; any reconnect behavior belongs to the delegate.
            delegate.resetConnection();
        }
    }

    /**
     * @see PushApi#registerReceiver(BroadcastReceiver)
     */
    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // The receiver is not registered anywhere if there is no delegate, so a matching
            // unregisterReceiver call also does nothing.
            delegate.registerReceiver(receiver);
        }
    }

    /**
     * @see PushApi#addPushRcvDataListener(AbsPushRcvDataListener)
     */
    @Override
    public final void addPushRcvDataListener(AbsPushRcvDataListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.addPushRcvDataListener(listener);
        }
    }

    /**
     * @see PushApi#startKeepAlive()
     */
    @Override
    public final void startKeepAlive() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.startKeepAlive();
        }
    }

    /**
     * @see PushApi#sendBinary(int, com.didi.sdk.protobuf.BinaryMsg)
     */
    @Override
    public final BigInteger sendBinary(int type, BinaryMsg msg) {
        PushApi delegate = this.delegate;
        // A null result may mean nothing was sent because no delegate exists.
        return delegate != null ? delegate.sendBinary(type, msg) : null;
    }

    /**
     * @see PushApi#handleIntent(android.content.Intent)
     */
    @Override
    public final void handleIntent(Intent intent) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // The intent is silently ignored without a delegate.
            delegate.handleIntent(intent);
        }
    }

    /**
     * @see PushApi#pause()
     */
    @Override
    public final void pause() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.pause();
        }
    }

    /**
     * @see PushApi#unregisterReceiver(BroadcastReceiver)
     */
    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.unregisterReceiver(receiver);
        }
    }

    /**
     * @see PushApi#isForeground()
     */
    @Override
    public final boolean isForeground() {
        PushApi delegate = this.delegate;
        // Returns false without a delegate, even if setForeground(true) was called earlier, since
        // that call was ignored too.
        return delegate != null ? delegate.isForeground() : false;
    }

    /**
     * @see PushApi#sendMessage(MsgType, Message)
     */
    @Override
    public final BigInteger sendMessage(MsgType type, Message msg) {
        PushApi delegate = this.delegate;
        // Same null fallback as sendBinary when there is no delegate.
        return delegate != null ? delegate.sendMessage(type, msg) : null;
    }

    /**
     * @see PushApi#sendMessageWithType(int, Message)
     */
    @Override
    public final BigInteger sendMessageWithType(int type, Message msg) {
        PushApi delegate = this.delegate;
        // The int type is passed through unchanged, so codes from PushApi.PushType reach the
        // delegate as plain ints.
        return delegate != null ? delegate.sendMessageWithType(type, msg) : null;
    }

    /**
     * @see PushApi#stopHeartbeat()
     */
    @Override
    public final void stopHeartbeat() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.stopHeartbeat();
        }
    }

    /**
     * @see PushApi#sendRaw(int, byte[])
     */
    @Override
    public final BigInteger sendRaw(int messageType, byte[] data) {
        PushApi delegate = this.delegate;
        // The byte array is passed through as given, and the result is null if there is no
        // delegate.
        return delegate != null ? delegate.sendRaw(messageType, data) : null;
    }

    /**
     * @see PushApi#disconnect()
     */
    @Override
    public final void disconnect() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.disconnect();
        }
    }

    /**
     * @see PushApi#removeConnectionListener(com.didi.sdk.tpush.IConnectionRspListener)
     */
    @Override
    public final void removeConnectionListener(IConnectionRspListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // Removal depends on the delegate, since this class holds no listener list of its own.
            delegate.removeConnectionListener(listener);
        }
    }

    /**
     * @see PushApi#removePushCallback(PushCallback)
     */
    @Override
    public final void removePushCallback(PushCallback<?> callback) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.removePushCallback(callback);
        }
    }

    /**
     * @see PushApi#setForeground(boolean)
     */
    @Override
    public final void setForeground(boolean foreground) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // The flag is not kept here; isForeground asks the delegate again.
            delegate.setForeground(foreground);
        }
    }

    /**
     * @see PushApi#forceReconnect()
     */
    @Override
    public final void forceReconnect() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.forceReconnect();
        }
    }

    /**
     * @see PushApi#removePushListener(PushListener)
     */
    @Override
    public final void removePushListener(PushListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.removePushListener(listener);
        }
    }

    /**
     * @see PushApi#setUserId(String)
     */
    @Override
    public final void setUserId(String uid) {
        // The uid reaches the delegate only; calling this before a delegate exists has no later
        // effect.
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.setUserId(uid);
        }
    }

    /**
     * @see PushApi#isStarted()
     */
    @Override
    public final boolean isStarted() {
        PushApi delegate = this.delegate;
        return delegate != null ? delegate.isStarted() : false;
    }

    /**
     * @see PushApi#setDebug(boolean)
     */
    @Override
    public final void setDebug(boolean isDebug) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.setDebug(isDebug);
        }
    }

    /**
     * @see PushApi#setConnectionState(ConnectionState)
     */
    @Override
    public final void setConnectionState(ConnectionState state) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // No null check is made on state here; the interface marks it non-null for the
            // delegate.
            delegate.setConnectionState(state);
        }
    }

    /**
     * @see PushApi#removePushRcvDataListener(AbsPushRcvDataListener)
     */
    @Override
    public final void removePushRcvDataListener(AbsPushRcvDataListener listener) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.removePushRcvDataListener(listener);
        }
    }

    /**
     * @see PushApi#getDeviceToken(android.content.Context, String)
     */
    @Override
    public final String getDeviceToken(Context context, String senderId) {
        PushApi delegate = this.delegate;
        // Null when no delegate exists, the same value the delegate may return when it has no
        // token.
        return delegate != null ? delegate.getDeviceToken(context, senderId) : null;
    }

    /**
     * @see PushApi#applyPushConfig(PushConfig)
     */
    @Override
    public final void applyPushConfig(PushConfig config) {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // The config is passed as given, including null.
            delegate.applyPushConfig(config);
        }
    }

    /**
     * @see PushApi#release()
     */
    @Override
    public final void release() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // Release is forwarded, but this instance and its delegate reference remain, so later
            // calls still reach the same delegate.
            delegate.release();
        }
    }

    /**
     * @see PushApi#startPush()
     */
    @Override
    public final void startPush() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            // Like every other method here, this is a no-op when the lookup found no
            // implementation.
            delegate.startPush();
        }
    }

    /**
     * @see PushApi#stopPush()
     */
    @Override
    public final void stopPush() {
        PushApi delegate = this.delegate;
        if (delegate != null) {
            delegate.stopPush();
        }
    }

}
