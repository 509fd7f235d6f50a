// Stand-in for the navigation engine's progress on a route (a renamed package).
package naviinfo;

public class RouteInfo {
    public final long routeId;
    /** Index of the last route point passed. */
    public final int passedIndex;
    /** Metres left along the route. */
    public final int remainDistance;
    /** Seconds left at the current speed. */
    public final int remainTime;
    public final boolean arrived;

    public RouteInfo(long routeId, int passedIndex, int remainDistance, int remainTime, boolean arrived) {
        this.routeId = routeId;
        this.passedIndex = passedIndex;
        this.remainDistance = remainDistance;
        this.remainTime = remainTime;
        this.arrived = arrived;
    }
}
