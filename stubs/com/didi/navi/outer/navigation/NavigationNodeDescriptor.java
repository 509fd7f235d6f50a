// Stand-in for the navigation SDK's way point of a route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {
    public int coorIndex;
    public LatLng targetPoint;
    public int passPointIndex;
    public boolean hasArrived;
    public LatLng poiLatLng;
    public String poiName;
    public String poiUID;
    public String address;
}
