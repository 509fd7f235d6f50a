// Stand-in for the navigation SDK's TrafficCauseInfo; the project only passes it on.
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
