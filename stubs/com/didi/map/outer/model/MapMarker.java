// Stand-in for the map SDK's marker drawn on the map.
package com.didi.map.outer.model;

public class MapMarker {
    /** The stand-in draws nothing, so nothing is left to take off the map. */
    public void remove() {
    }
}
