// Stand-in for the navigation SDK's ParallelRoadInfo event model; the project only passes it on.
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}
