// Stand-in for the shared-route navigation engine (a renamed package; not rebuilt): it keeps the
// order's two ends, plans the straight line between them, follows the car's fixes to report the
// distance and time left (at 30 km/h when the car gives no speed), calls off-route beyond 50 m of
// the line and arrival within 30 m of the end, and moves the map's camera to the points it is
// asked to show.
package naviengine;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import java.util.ArrayList;
import java.util.List;

import callback.GetLatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;
import navi.NaviParams;
import navidata.DriverProperty;
import navidata.NaviPoint;
import navidata.NaviRoute;
import navlog.NavLogger;
import route.RouteSegment;

public class NaviEngine {
    private static final float DEFAULT_SPEED = 8.33f;
    private static final int ARRIVE_RADIUS = 30;
    private static final int OFF_ROUTE = 50;

    private final Map map;
    private final Marker carMarker = new Marker();
    private NavLogger logger;
    private NaviCallback naviCallback;
    private SearchRouteCallback searchRouteCallback;
    private SearchOffRouteCallback offRouteCallback;
    private GetLatestLocationListener latestLocationListener;
    private String serverUrl;
    private String clientVersion;
    private DriverProperty driverProperty;
    private boolean mandatoryLocalNav;
    private NaviPoint start;
    private NaviPoint end;
    private boolean started;
    private boolean paused;
    private boolean arrived;
    private int remainTime;

    public NaviEngine(Context context, Map map) {
        this.map = map;
    }

    public void setNavLogger(NavLogger logger) {
        this.logger = logger;
    }

    public void start(String serverUrl, int retryCount, int timeInterval) {
        this.serverUrl = serverUrl;
    }

    /** Plans the straight route between the order's ends; empty without both ends. */
    public ArrayList<NaviRoute> startSctxNavi(NaviParams params) {
        ArrayList<NaviRoute> routes = new ArrayList<>();
        if (params == null || params.startPoint == null || params.endPoint == null) {
            return routes;
        }
        start = params.startPoint;
        end = params.endPoint;
        started = true;
        arrived = false;
        paused = false;
        routes.add(plan());
        log("startSctxNavi " + params.orderId);
        if (searchRouteCallback != null) {
            searchRouteCallback.onRouteSearched(routes);
        }
        return routes;
    }

    private NaviRoute plan() {
        NaviRoute route = new NaviRoute();
        route.points.add(start);
        route.points.add(end);
        route.distance = (int) Math.round(distance(start.lat, start.lng, end.lat, end.lng));
        route.time = Math.round(route.distance / DEFAULT_SPEED);
        remainTime = route.time;
        return route;
    }

    public void onLocationChanged(NaviPoint current, int retryCount, String naviInfo) {
        if (!started || paused || arrived || current == null) {
            return;
        }
        carMarker.setPosition(new LatLng(current.lat, current.lng));
        double left = distance(current.lat, current.lng, end.lat, end.lng);
        remainTime = (int) Math.round(left / DEFAULT_SPEED);
        double off = offLine(current);
        if (off > OFF_ROUTE && offRouteCallback != null) {
            offRouteCallback.onOffRoute(current, (int) Math.round(off));
        }
        if (naviCallback != null) {
            naviCallback.onRemainChanged((int) Math.round(left), remainTime);
        }
        if (left <= ARRIVE_RADIUS) {
            arrived = true;
            if (naviCallback != null) {
                naviCallback.onArriveDestination();
            }
        }
    }

    /** Metres from the point to the start-end line, on a local flat plane. */
    private double offLine(NaviPoint p) {
        double k = Math.cos(Math.toRadians(start.lat)) * 111320;
        double ax = start.lng * k, ay = start.lat * 110540;
        double bx = end.lng * k - ax, by = end.lat * 110540 - ay;
        double px = p.lng * k - ax, py = p.lat * 110540 - ay;
        double len2 = bx * bx + by * by;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
        return Math.hypot(px - t * bx, py - t * by);
    }

    public void modifyDestination(NaviPoint endPoint, LatLng zoomPoint) {
        if (endPoint == null || start == null) {
            return;
        }
        end = endPoint;
        arrived = false;
        ArrayList<NaviRoute> routes = new ArrayList<>();
        routes.add(plan());
        if (searchRouteCallback != null) {
            searchRouteCallback.onRouteSearched(routes);
        }
        if (zoomPoint != null && map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(zoomPoint));
        }
    }

    public void pause4Navigation(NaviParams params) {
        paused = true;
    }

    public void resumeAfterNavigation(NaviParams params) {
        paused = false;
    }

    public void setRetryCount(int retryCount) {
    }

    public void stop() {
        started = false;
    }

    public boolean isArriveDest() {
        return arrived;
    }

    public void onStatusUpdate(String requestUrl, int retryCount, String naviInfo) {
        log("status " + requestUrl);
    }

    public void setStartDestinationPosition(NaviPoint startPoint, LatLng startZoomPoint) {
        start = startPoint;
        if (startZoomPoint != null && map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(startZoomPoint));
        }
    }

    public void setNaviCallback(NaviCallback callback) {
        naviCallback = callback;
    }

    public void setSearchRouteCallbck(SearchRouteCallback callback) {
        searchRouteCallback = callback;
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback callback) {
        offRouteCallback = callback;
    }

    public void setGetLatestLocationListener(GetLatestLocationListener listener) {
        latestLocationListener = listener;
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmap) {
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        carMarker.setIcon(bitmap);
    }

    public void setMarkerOvelayVisible(boolean visible) {
        carMarker.setVisible(visible);
    }

    /** Centres the camera on the middle of the points. */
    public void zoomToNaviRoute(List<LatLng> points) {
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        double lat = 0, lng = 0;
        for (LatLng p : points) {
            lat += p.latitude;
            lng += p.longitude;
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat / points.size(), lng / points.size())));
    }

    public void zoomToNaviRoute(List<LatLng> points, List<RouteSegment> segments) {
        zoomToNaviRoute(points);
    }

    public void setZoomPoints(List<LatLng> points) {
        zoomToNaviRoute(points);
    }

    public void setZoomPointsElements(List<LatLng> points, List<RouteSegment> segments) {
        zoomToNaviRoute(points);
    }

    public void setTrafficIconPosition(int congestType, String strLoc, LatLng pt) {
    }

    public boolean isSctxStarted() {
        return started;
    }

    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
    }

    /** The car's last position, else the latest fix that the app gives. */
    public LatLng getReportCarPosition() {
        if (carMarker.getPosition() != null || latestLocationListener == null) {
            return carMarker.getPosition();
        }
        NaviPoint latest = latestLocationListener.getLatestLocation();
        return latest == null ? null : new LatLng(latest.lat, latest.lng);
    }

    public LatLng getCarPosition() {
        return carMarker.getPosition();
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    public void destroy() {
        stop();
        naviCallback = null;
        searchRouteCallback = null;
        offRouteCallback = null;
    }

    public void setClientVersion(String version) {
        clientVersion = version;
    }

    /** Seconds left. */
    public int getRemainTime() {
        return remainTime;
    }

    /** The server, both ends and the driver must be known before navigating. */
    public boolean checkNaviRequriedOptions() {
        return serverUrl != null && start != null && end != null && driverProperty != null;
    }

    public void setDriverConfig(boolean mandatoryLocalNaviEnable, DriverNavType type) {
        mandatoryLocalNav = mandatoryLocalNaviEnable;
    }

    public void setDriverProperty(DriverProperty property) {
        driverProperty = property;
    }

    public boolean IsMandatoryLocalNav() {
        return mandatoryLocalNav;
    }

    private void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        float[] out = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, out);
        return out[0];
    }
}
