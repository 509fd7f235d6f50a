// Stand-in for the map SDK class com.didi.map.base.RouteSectionWithName (engine not available here).
package com.didi.map.base;

public class RouteSectionWithName {
}
