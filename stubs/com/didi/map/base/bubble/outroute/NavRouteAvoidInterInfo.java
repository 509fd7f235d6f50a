// Stand-in for the map SDK class com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo (engine not available here).
package com.didi.map.base.bubble.outroute;

public class NavRouteAvoidInterInfo {
}
