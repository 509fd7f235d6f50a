// Stand-in for the dead-reckoning SDK's path point.
package com.didi.vdr.entity;

public class GeoPoint {
    public double lat;
    public double lng;
}
