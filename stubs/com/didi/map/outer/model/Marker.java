// Stand-in for the map SDK's car marker; the project only passes it on.
package com.didi.map.outer.model;

public class Marker {
}
