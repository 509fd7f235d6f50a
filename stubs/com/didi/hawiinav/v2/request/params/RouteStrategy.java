// Stand-in for the navigation SDK's route strategy; the project only passes it on.
package com.didi.hawiinav.v2.request.params;

public class RouteStrategy {
}
