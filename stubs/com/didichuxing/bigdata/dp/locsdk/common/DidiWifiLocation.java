// Stand-in for the location SDK's Wi-Fi fix.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DidiWifiLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long time;
}
