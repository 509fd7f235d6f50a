// Stand-in for the map SDK's a route line's traffic status per segment; the project only passes it on.
package com.didi.map.outer.model;

public class LineStatus {
}
