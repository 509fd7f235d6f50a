// Stand-in for the map SDK's bitmap descriptor; the project only passes it on.
package com.didi.map.outer.model;

public class BitmapDescriptor {
}
