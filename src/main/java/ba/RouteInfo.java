package ba;

/** The route that a route request loaded. */
public class RouteInfo {
    public String routeId;
}
