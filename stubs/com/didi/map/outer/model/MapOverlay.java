// Stand-in for the map SDK's a map overlay; the project only passes it on.
package com.didi.map.outer.model;

public class MapOverlay {
}
