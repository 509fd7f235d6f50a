// Stand-in for the navigation SDK's route response.
package com.didi.navi.outer.json;

public class RouteResponse {
    public static class RouteData {
        public long routeId;
        public byte[] data;
    }
}
