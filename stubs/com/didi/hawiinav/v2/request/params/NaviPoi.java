// Stand-in for the navigation SDK's place for route requests: a point with its name and id.
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public LatLng point;
    public String name;
    public String uid;

    public NaviPoi(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }
}
