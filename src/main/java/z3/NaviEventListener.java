/*
 * Callback for navigation state changes and route changes.
 */
package z3;

import naviroute.NaviRoute;

public interface NaviEventListener {

    void onStateChanged(com.didi.hawiinav.core.engine.car.CarNaviState.StateInfo stateInfo);

    void onRouteChanged(NaviRoute route);

}
