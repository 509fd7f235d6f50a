// Stand-in for the location SDK's GNSS calibration extra.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraGNSSCalInfo {
    public float bias;
}
