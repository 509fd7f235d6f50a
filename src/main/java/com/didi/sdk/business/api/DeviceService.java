package com.didi.sdk.business.api;

/** Device identity. Apps cannot read the IMEI on current Android, so there is none. */
public final class DeviceService {

    private static final DeviceService INSTANCE = new DeviceService();

    public static DeviceService getInstance() {
        return INSTANCE;
    }

    public String getImei() {
        return null;
    }
}
