/*
 * Contract for fetching NavigationData from a located start to a destination through waypoints for
 * a driver, with cancel, config and route-start hooks.
 */
package e7;

import ba.LocationInfo;
import navibase.NaviConfig;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface RouteDownloader {
    com.didi.navi.outer.json.NavigationData download(LocationInfo locate, LatLng destination, List<LatLng> waypoints, DriverInfo driver);
    void cancel();
    NaviConfig getConfig();
    void onRouteStart();
}
