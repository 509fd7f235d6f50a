// Stand-in for the map SDK's a map style; the project only passes it on.
package com.didi.map.outer.model;

public class MapStyle {
}
