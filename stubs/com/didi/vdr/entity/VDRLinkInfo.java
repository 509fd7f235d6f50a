// Stand-in for the dead-reckoning SDK's matched road link.
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
    public GeoPoint[] points;
}
