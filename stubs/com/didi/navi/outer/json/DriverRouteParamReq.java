// Stand-in for the navigation SDK's driver route request.
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
    /** One named request parameter. */
    public static class RouteParam {
        public String key;
        public String value;
    }
}
