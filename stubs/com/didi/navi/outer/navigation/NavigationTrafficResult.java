// Stand-in for the navigation SDK's NavigationTrafficResult; the project only passes it on.
package com.didi.navi.outer.navigation;

public class NavigationTrafficResult {
}
