// Stand-in for the navigation SDK's SearchRouteResultWrapper; the project only passes it on.
package com.didi.navi.outer.navigation;

public class SearchRouteResultWrapper {
}
