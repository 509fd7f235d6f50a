// Stand-in for the map SDK class com.didi.map.base.TrafficEventRoutePoint (engine not available here).
package com.didi.map.base;

public class TrafficEventRoutePoint {
}
