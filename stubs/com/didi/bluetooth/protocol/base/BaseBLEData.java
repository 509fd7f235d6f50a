// Stand-in for the BLE protocol SDK's message: its type, its payload and the device it concerns.
package com.didi.bluetooth.protocol.base;

public class BaseBLEData {
    public final int type;
    public final byte[] payload;
    public final String deviceId;

    public BaseBLEData(int type, byte[] payload, String deviceId) {
        this.type = type;
        this.payload = payload;
        this.deviceId = deviceId;
    }
}
