// Stand-in for the navigation SDK's route intersection; the project only passes it on.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
