// Stand-in for the map SDK's a car marker icon; the project only passes it on.
package com.didi.map.outer.model;

public class CarMarkerIcon {
}
