// Stand-in for the navigation SDK's route plan response.
package com.didi.navi.outer.json;

import java.util.ArrayList;

public class NavigationData {
    public final ArrayList<Route> routes = new ArrayList<>();

    public static class Route {
        public long routeId;
    }
}
