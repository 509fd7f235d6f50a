// Stand-in for the map SDK's a drawn route overlay; the project only passes it on.
package com.didi.map.outer.model;

public class RouteOverlay {
}
