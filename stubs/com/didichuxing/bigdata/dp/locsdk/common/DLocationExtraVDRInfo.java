// Stand-in for the location SDK's dead-reckoning extra: slope (tunnel) and low-confidence status.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraVDRInfo {
    public Integer slopeStatus;
    public Integer lowConfidenceStatus;
}
