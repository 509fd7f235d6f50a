// Stand-in for the navigation engine's pass point of a route (a renamed package).
package o3;

import com.didi.map.outer.model.LatLng;

public class PassPlace {
    public int pointIndex;
    public int coorIndex;
    public LatLng poiLatlng;
    public String name;
    public String uid;
    public String addr;
}
