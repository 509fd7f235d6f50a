// Stand-in for the location SDK's business helper: the last fix and the Wi-Fi access points, read
// through DIDILocationManager and the app's WifiManagerWrapper.
package com.didichuxing.bigdata.dp.locsdk;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class DIDILocBusinessHelper {
    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    /** The last fix of the given coordinate type (only 0, the SDK's own, is kept here), or null. */
    public DIDILocation getLastKnownLocation(int coordinateType) {
        DIDILocationManager manager = DIDILocationManager.peek();
        return coordinateType == 0 && manager != null ? manager.getLastKnownLocation() : null;
    }

    /** The scanned access points, the connected one marked; empty before the wrapper is set up. */
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        List<LocDataDef.LocWifiInfo> result = new ArrayList<>();
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        if (wifi.getImpl() == null) {
            return result;
        }
        WifiInfo connected = wifi.getConnectionInfo();
        List<ScanResult> scans = wifi.getScanResults();
        if (scans == null) {
            return result;
        }
        long nowMicros = SystemClock.elapsedRealtime() * 1000;
        for (ScanResult scan : scans) {
            LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
            info.mac = scan.BSSID;
            info.ssid = scan.SSID;
            info.level = scan.level;
            info.time_diff = Math.max(0, (nowMicros - scan.timestamp) / 1000);
            info.connect = connected != null && scan.BSSID != null && scan.BSSID.equals(connected.getBSSID());
            result.add(info);
        }
        return result;
    }
}
