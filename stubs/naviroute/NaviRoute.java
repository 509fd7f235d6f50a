// Stand-in for the navigation engine's route (a renamed package): an id and its points in order.
package naviroute;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NaviRoute {
    private final long routeId;
    private final List<LatLng> points;

    public NaviRoute(long routeId, List<LatLng> points) {
        this.routeId = routeId;
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public long getRouteId() {
        return routeId;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
