// Stand-in for the location SDK's Wi-Fi access: it hands on to Android's WifiManager.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;

import java.util.Collections;
import java.util.List;

@SuppressLint("MissingPermission")
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    private WifiManager wifi;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context appContext) {
        wifi = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public List<ScanResult> getScanResults() {
        return wifi == null ? Collections.<ScanResult>emptyList() : wifi.getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifi != null && wifi.isWifiEnabled();
    }
}
