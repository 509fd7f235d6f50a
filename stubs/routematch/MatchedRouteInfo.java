// Stand-in for the navigation engine's matched position on the route (a renamed package).
package routematch;

import com.didi.map.outer.model.LatLng;

public class MatchedRouteInfo {
    public final LatLng point;
    public final int index;
    private final float speed;

    public MatchedRouteInfo(LatLng point, int index, float speed) {
        this.point = point;
        this.index = index;
        this.speed = speed;
    }

    /** Metres per second. */
    public float getSpeed() {
        return speed;
    }
}
