// Stand-in for the map SDK's a destination area of interest; the project only passes it on.
package com.didi.map.outer.model;

public class DestinationAOI {
}
