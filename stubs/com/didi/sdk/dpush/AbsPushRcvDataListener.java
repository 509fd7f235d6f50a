// Stand-in for the push channel SDK's receiver: receives the messages of one type.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
    /** The message type this receiver takes. */
    public abstract int pushType();

    public abstract void onReceive(byte[] data);
}
