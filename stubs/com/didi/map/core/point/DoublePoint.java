// Stand-in for the map SDK class com.didi.map.core.point.DoublePoint (engine not available here).
package com.didi.map.core.point;

public class DoublePoint {
    public double x;
    public double y;
}
