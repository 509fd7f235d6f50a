// Stand-in for the shared-route navigation engine's source of the latest fix (a renamed package).
package callback;

import navidata.NaviPoint;

public interface GetLatestLocationListener {
    NaviPoint getLatestLocation();
}
