// Stand-in for the map SDK's an element drawn on the map; the project only passes it on.
package com.didi.map.outer.model;

public class MapElement {
}
