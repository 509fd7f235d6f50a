// Stand-in for the shared-route navigation engine's route search callback (a renamed package).
package callback;

import java.util.ArrayList;

import navidata.NaviRoute;

public interface SearchRouteCallback {
    void onRouteSearched(ArrayList<NaviRoute> routes);
}
