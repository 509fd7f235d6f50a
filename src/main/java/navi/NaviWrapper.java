/*
 * Wraps one NaviEngine, built by NaviEngineFactory from a Context and a Map, and forwards each
 * navigation call to it. Every forwarding method checks the engine for null first, so when
 * creation failed the calls do nothing and queries fall back to null, false or 0. When the map
 * reports a vendor change, the listener added in the constructor rebuilds the engine through init,
 * which stops and destroys the old engine first. Some methods, mostly those that drive a session
 * such as start, location and status updates, pause, resume and stop, are synchronized on the
 * wrapper; the callback, marker, zoom and car position methods are not.
 */
package navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import callback.GetLatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;

import java.util.ArrayList;
import java.util.List;

import navidata.DriverProperty;
import navidata.NaviPoint;
import navidata.NaviRoute;
import naviengine.NaviEngine;
import navlog.NavLogger;
import route.RouteSegment;

public class NaviWrapper {

    /**
     * Public and reassigned by init, so a reference read from here may be stopped and destroyed on
     * the next vendor change; it is null whenever the factory threw.
     */
    public NaviEngine engine;

    public NaviWrapper(final Context context, final Map map) {

        // init runs before the listener is added, and it runs even for a null map, passing the
        // null on to the factory; a null map only skips the listener registration.
        init(context, map);

        if (map != null) {
            // Rebuild the engine whenever the map reports a vendor
            map.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChanged(MapVendor mapVendor) {
                    // Uses the same context and map captured by the constructor; nothing set
                    // earlier through this wrapper's setters is re-applied to the new engine.
                    init (context, map);
                }
            });
        }

    }

    // Leaves the engine null if it cannot be created
    public final void init(Context context, Map map) {
        // Stopping before destroying ends the old engine's navigation before it is torn down; on
        // the first call from the constructor the field is still null, so this is skipped.
        if (engine != null) {
            engine.stop();
            engine.destroy();
        }
        try {
            engine = NaviEngineFactory.create(context, map);
        } catch (Exception e) {
            // Needed because a throwing create leaves the field unassigned, so it would still
            // point at the engine just destroyed above; catching Exception covers runtime
            // exceptions but not Errors.
            engine = null;
        }
    }

    /**
     * Reaches only the engine present now, so after a vendor change rebuilds the engine the logger
     * has to be set again; the same holds for the other setters below.
     */
    public void setNavLogger(NavLogger mNavLogger) {
        if (engine != null) {
            engine.setNavLogger(mNavLogger);
        }
    }

    public synchronized void start(String serverUrl, int retryCount, int timeInterval) {
        if (engine != null) {
            engine.start(serverUrl, retryCount, timeInterval);
        }
    }

    /**
     * Returns null rather than an empty list when there is no engine, so callers must handle null
     * apart from an engine result.
     */
    public synchronized ArrayList<NaviRoute> startSctxNavi(NaviParams params) {
        if (engine != null) {
            return engine.startSctxNavi(params);
        }
        return null;
    }

    public synchronized void onLocationChanged(NaviPoint currentPoint,int retryCount, String naviInfo) {
        if (engine != null) {
            engine.onLocationChanged(currentPoint, retryCount, naviInfo);
        }
    }

    public synchronized void modifyDestination(NaviPoint endPoint, LatLng zoomPoint) {
        if (engine != null) {
            engine.modifyDestination(endPoint, zoomPoint);
        }
    }

    public synchronized void pauseNavigation(NaviParams params) {
        if (engine != null) {
            engine.pause4Navigation(params);
        }
    }

    public synchronized void resumeAfterNavigation(NaviParams params) {
        if (engine != null) {
            engine.resumeAfterNavigation(params);
        }
    }

    public synchronized void setRetryCount(int retryCount) {
        if (engine != null) {
            engine.setRetryCount(retryCount);
        }
    }

    public synchronized void stopNavi() {
        if (engine != null) {
            engine.stop();
        }
    }

    /**
     * false both when no engine exists and when the engine reports not arrived, so the result
     * alone cannot tell these apart.
     */
    public synchronized boolean isArriveDest() {
        if (engine != null) {
            return engine.isArriveDest();
        }
        return false;
    }

    public synchronized void onStatusUpdate(String requestUrl, int retryCount, String naviInfo) {
        if (engine != null) {
            engine.onStatusUpdate(requestUrl, retryCount, naviInfo);
        }
    }

    public synchronized void setStartDestinationPosition (NaviPoint startPoint, LatLng startZoomPoint) {
        if (engine != null) {
            engine.setStartDestinationPosition(startPoint, startZoomPoint);
        }
    }

    /**
     * Callbacks registered here are lost when init replaces the engine, so they must be registered
     * again afterwards.
     */
    public void setNaviCallback(NaviCallback naviCallback) {
        if (engine != null) {
            engine.setNaviCallback(naviCallback);
        }
    }

    public void setSearchRouteCallback(SearchRouteCallback searchRouteCallback) {
        if (engine != null) {
            engine.setSearchRouteCallbck(searchRouteCallback);
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback searchOffRouteCallback) {
        if (engine != null) {
            engine.setSearchOffRouteCallback(searchOffRouteCallback);
        }
    }

    public void setGetLatestLocationListener(GetLatestLocationListener getLatestLocationListener) {
        if (engine != null) {
            engine.setGetLatestLocationListener(getLatestLocationListener);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (engine != null) {
            engine.setLocationMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (engine != null) {
            engine.setCarMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setMarkerOverlayVisible(boolean isVisible) {
        if (engine != null) {
            engine.setMarkerOvelayVisible(isVisible);
        }
    }

    public void zoomToNaviRoute(List<LatLng> zoomPoints) {
        if (engine != null) {
            engine.zoomToNaviRoute(zoomPoints);
        }
    }

    /**
     * Overload that hands the route segments to the engine along with the zoom points.
     */
    public void zoomToNaviRoute(List<LatLng> zoomPoints, List<RouteSegment> segments) {
        if (engine != null) {
            engine.zoomToNaviRoute(zoomPoints, segments);
        }
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (engine != null) {
            engine.setZoomPoints(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> zoomPoints, List<RouteSegment> segmentList) {
        if (engine != null) {
            engine.setZoomPointsElements(zoomPoints, segmentList);
        }
    }

    public void setTrafficIconPosition(int congestType, String strLoc, LatLng pt){
        if (engine != null) {
            engine.setTrafficIconPosition(congestType, strLoc, pt);
        }
    }

    public boolean isSctxStarted() {
        if (engine != null) {
            return engine.isSctxStarted();
        }
        return false;
    }

    public void setNavigationLineMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        if (engine != null) {
            engine.setNavigationLineMargin(leftMargin, rightMargin, topMargin, bottomMargin);
        }
    }

    public LatLng getReportCarPosition() {
        if (engine != null) {
            return engine.getReportCarPosition();
        }
        return null;
    }

    public LatLng getCarPosition() {
        if (engine != null) {
            return engine.getCarPosition();
        }
        return null;
    }

    public Marker getCarMarker() {
        if (engine != null) {
            return engine.getCarMarker();
        }
        return null;
    }

    /**
     * Destroys the engine but keeps its reference in the field, so later calls through this
     * wrapper still reach the destroyed engine until init replaces it.
     */
    public void destroy() {
        if (engine != null) {
            engine.destroy();
        }
    }

    public void setClientVersion(String clientVersion) {
        if (engine != null) {
            engine.setClientVersion(clientVersion);
        }
    }

    /**
     * Returns 0 when no engine exists, which is also a value an engine could report, so 0 alone
     * does not show an engine is present.
     */
    public int getRemainTime() {
        if (engine != null) {
            return engine.getRemainTime();
        }
        return 0;
    }

    /**
     * Synchronized like the session calls; false without an engine, the same answer as missing
     * options.
     */
    public synchronized boolean checkNaviRequiredOptions() {
        if (engine != null) {
            return engine.checkNaviRequriedOptions();
        }
        return false;
    }

    public void setDriverConfig(final boolean isMandatoryLocalNaviEnable,
            final DriverNavType driverNavType) {
        if (engine != null) {
            engine.setDriverConfig(isMandatoryLocalNaviEnable, driverNavType);
        }
    }

    public void setDriverProperty(DriverProperty driverProperty) {
        if (engine != null) {
            engine.setDriverProperty(driverProperty);
        }
    }

    public boolean isMandatoryLocalNav(){
        if (engine != null) {
            return engine.IsMandatoryLocalNav();
        }
        return false;
    }
}
