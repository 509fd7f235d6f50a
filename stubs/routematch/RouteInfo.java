// Stand-in for the navigation engine's route info for matching (a renamed package).
package routematch;

public class RouteInfo {
    public long routeId;
}
