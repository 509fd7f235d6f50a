// Stand-in for the navigation engine's listener (a renamed package).
package naviinfo;

import naviroute.NaviRoute;

public interface NaviListener {
    void onNaviStarted(NaviRoute route);

    void onRouteInfoUpdated(RouteInfo info);

    void onArrived(NaviRoute route);

    void onNaviStopped();
}
