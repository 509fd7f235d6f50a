// Stand-in for the push channel SDK's connection: keeps the connection state, tells the connection
// listeners each change, keeps what is sent, and hands each message that its server side is given
// to the receivers registered for its type (PushRecvDataManager).
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.tpush.IConnectionRspListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class TPushManager {
    /** Result codes passed to the connection listeners. */
    public static final int RET_CONNECTED = 0;
    public static final int RET_CLOSED = -9;

    /** A message that was sent: its type, bytes and the id handed back. */
    public static final class Sent {
        public final int type;
        public final byte[] data;
        public final long id;

        Sent(int type, byte[] data, long id) {
            this.type = type;
            this.data = data;
            this.id = id;
        }
    }

    private static final TPushManager INSTANCE = new TPushManager();

    private final List<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private volatile boolean connected;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void addConnectionListener(IConnectionRspListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConnectionListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Opens the connection: the listeners hear 0. */
    public void connect() {
        connected = true;
        notifyResult(RET_CONNECTED);
    }

    /** Closes the connection: the listeners hear -9. */
    public void disconnect() {
        if (!connected) return;
        connected = false;
        notifyResult(RET_CLOSED);
    }

    /** The server side answers the connection with this code (0 connected, others lost, expired, ...). */
    public void serverResult(int retCode) {
        connected = retCode == RET_CONNECTED;
        notifyResult(retCode);
    }

    /** The server side pushes a message of this type; it reaches the receivers while connected. */
    public boolean serverPush(int type, byte[] data) {
        return connected && PushRecvDataManager.getInstance().dispatch(type, data);
    }

    /** Sends a message; the 8-byte id goes into idBuf. Returns 0, or -1 when not connected. */
    public int sendMsg(int type, byte[] data, byte[] idBuf) {
        if (!connected) return -1;
        long id = nextId.getAndIncrement();
        if (idBuf != null && idBuf.length >= 8) ByteBuffer.wrap(idBuf).putLong(id);
        sent.add(new Sent(type, data, id));
        return 0;
    }

    /** What the server side has received, oldest first. */
    public List<Sent> sentMessages() {
        return new ArrayList<>(sent);
    }

    private void notifyResult(int retCode) {
        for (IConnectionRspListener l : listeners) l.onResult(retCode);
    }
}
