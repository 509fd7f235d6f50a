// Stand-in for the push channel SDK's receiver registry: hands each message to the receivers
// registered for its type.
package com.didi.sdk.dpush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();
    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(AbsPushRcvDataListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    /** True when at least one receiver took the message. */
    public boolean dispatch(int type, byte[] data) {
        boolean taken = false;
        for (AbsPushRcvDataListener l : listeners) {
            if (l.pushType() == type) {
                l.onReceive(data);
                taken = true;
            }
        }
        return taken;
    }
}
