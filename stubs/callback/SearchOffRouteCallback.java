// Stand-in for the shared-route navigation engine's off-route callback (a renamed package).
package callback;

import navidata.NaviPoint;

public interface SearchOffRouteCallback {
    /** The car is this many metres off the route. */
    void onOffRoute(NaviPoint carPoint, int distance);
}
