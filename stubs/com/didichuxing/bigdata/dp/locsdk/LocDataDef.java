// Stand-in for the location SDK's data definitions: a Wi-Fi access point as the SDK reports it.
package com.didichuxing.bigdata.dp.locsdk;

public class LocDataDef {
    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;
        /** Milliseconds since the access point was last seen. */
        public long time_diff;
        public boolean connect;
    }
}
