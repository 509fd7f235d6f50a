package overlay;

/** A route drawn over the map, as the navigation layer hands it to the map. */
public class RouteOverlay {
}
