// Stand-in for the map SDK class com.didi.map.alpha.maps.internal.LableMarkerManager (engine not available here).
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {
    /** Which map bubbles a switch call covers. */
    public enum BubblesSwitch {
        ALL
    }
}
