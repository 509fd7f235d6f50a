// Stand-in for the navigation SDK's route as JSON text.
package com.didi.navi.outer.json;

public class RouteJson {
    public String json;
}
