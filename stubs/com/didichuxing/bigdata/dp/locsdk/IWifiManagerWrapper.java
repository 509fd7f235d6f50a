// Stand-in for the location SDK's Wi-Fi access contract.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    void init(Context appContext);

    List<ScanResult> getScanResults();

    WifiInfo getConnectionInfo();

    boolean isWifiEnabled();
}
