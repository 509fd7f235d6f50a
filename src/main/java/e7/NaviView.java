/*
 * Declares the view-side contract of navigation: map binding, camera moves, car marker, route
 * drawing and the navigation lifecycle, plus the NaviEventListener events it inherits. Many
 * methods share names and shapes with NaviEngine. It also adds route-display operations that
 * NaviEngine lacks: buildRoute from a RouteResult, showRoutes, route labels, tags and names,
 * getRoutePixels, clearCache, hasIcon, moveCamera and moveTo.
 */
package e7;

import navibase.DataListener;
import ba.LocationInfo;
import navibase.NaviStateCallback;
import ba.RouteDescriptor;
import navievent.NaviEventListener;
import navievent.RouteListener;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;

import java.util.List;

public interface NaviView extends NaviEventListener {

    public abstract void arriveDestination();

    /**
     * Same parameters as bindMap, a DidiMap plus an addToMap flag.
     */
    public abstract void attachMap(DidiMap didiMap, boolean addToMap);

    public abstract void setZoomIndex(int zoomIndex);

    public abstract Marker getCarMarker();

    public abstract LatLng getCarPosition();

    public abstract int getNaviBarHight();

    /**
     * Gives the route as DoublePoint values rather than the LatLng used by setRoutePoints.
     */
    public abstract List<DoublePoint> getRoutePixels();

    public abstract void setLightMode(boolean isLightMode);

    public abstract void setCompassEnabled(boolean enabled);

    public abstract void setOverviewPoints(List<LatLng> list);

    public abstract void setOverviewMode(boolean overviewMode);

    public abstract long getNaviId();

    public abstract void clearRouteLayers();

    /**
     * Same shape as NaviEngine.getRouteLength; the MapElement list is named hideIndexes here.
     */
    public abstract float getRouteLength(List<LatLng> points, List<MapElement> hideIndexes);

    /**
     * Same shape as NaviEngine.showCarAt; the float is named yaw here.
     */
    public abstract void showCarAt(DidiMap mMapView2, LatLng pos, float yaw);

    public abstract boolean isNavigating();

    public abstract void setMapPadding(int padding, int padding2);


    public abstract void setRoutePoints(List<LatLng> routePoints);

    public abstract float getRouteDistance(List<LatLng> points);

    public abstract void clearCache();

    public abstract boolean hasIcon(String iconFile);

    public abstract void setRouteListener(RouteListener routeListener);

    public abstract void moveCamera(LatLng point, float move, int duration);

    /**
     * The DidiMap parameter is named applicationContext here, and the addToMap flag matches
     * attachMap.
     */
    public abstract void bindMap(DidiMap applicationContext, boolean addToMap);

    public abstract void setDataListener(DataListener dataListener);

    public abstract void setMapView(MapView mapView);

    public abstract void setCustomRouteId(String customRouteId);

    public abstract void releaseResources();

    public abstract void setRouteTag(String routeTag);

    public abstract void setRouteLabel(String label, int index);

    public abstract void cancelRouteRequest();

    public abstract boolean isRouteValid();

    public abstract void pauseNavi();

    public abstract void setNightMode(boolean isNightMode);

    /**
     * Same signature as NaviEngine.setCurrentRoute, with the flag named forward here.
     */
    public abstract void setCurrentRoute(RouteDescriptor route, boolean forward);

    public abstract void setCarIcon(com.didi.map.outer.model.BitmapDescriptor bitmapDescriptor);

    public abstract boolean isTracking();

    public abstract boolean isOnRoute(LatLng position);

    public abstract boolean isArrived();

    public abstract void setAutoZoom(boolean arg0);

    public abstract void setAutoRefresh(boolean autoRefresh);

    public abstract void setVoiceEnabled(boolean isVoiceEnabled);

    public abstract void setUpdateInterval(int interval);

    public abstract void setStartPosition(LocationInfo locationInfo);

    public abstract void setMapListener(DidiMap.MapGestureListener listener);

    public abstract boolean isLoaded();

    public abstract void moveTo(LatLng position, int bottom, int zoom, float angle);

    /**
     * Takes a RouteResult (eta, points, traffic segments, toll and light lists) and returns a
     * RouteDescriptor, the type accepted by showRoutes and setCurrentRoute.
     */
    public abstract RouteDescriptor buildRoute(RouteResult routeResult);

    public abstract void onResume();

    public abstract void showRoutes(RouteDescriptor selectedRoute, List<RouteDescriptor> allRoutes);

    public abstract void removeFromMap();

    /**
     * The flag is named is2D here, while NaviEngine.set3D leaves it unnamed.
     */
    public abstract void set3D(boolean is2D);

    public abstract void setCarMarkerBitmap(com.didi.map.outer.model.BitmapDescriptor icon);

    public abstract void attachMapView(MapView mapView);

    public abstract void setMarkerOvelayVisible(boolean isVisible);

    public abstract void setNavigationLineMargin(int left, int top, int right, int bottom);

    public abstract void setNavigationLineWidth(int width);

    public abstract void setTrafficData(com.didi.navi.outer.json.RemoteData trafficData);

    /**
     * Raw byte traffic input, alongside the RemoteData form taken by setTrafficData.
     */
    public abstract void setTrafficEventData(byte[] datas);

    public abstract void setUseDefaultRes(boolean useDefaultRes);

    public abstract void simulateNavi();

    public abstract void startNavi();

    public abstract void stopNavi();

    public abstract void stopSimulateNavi();

    /**
     * Takes a NaviStateCallback under the name that NaviEngine uses for a ProgressListener.
     */
    public abstract void setProgressListener(NaviStateCallback callback);


    /**
     * Deprecated in this interface, while NaviEngine declares the same signature without the mark.
     */
    @Deprecated
    public abstract void updateDefaultPosition(LatLng defaultPos, float accuracy);

    public abstract void zoomToLeftRoute(List<LatLng> leftRouteArray, List<MapElement> leftRouteIndexArray);

    public abstract void zoomToNaviRoute();

    /**
     * The only member written without abstract; interface methods are implicitly abstract, so it
     * behaves like the rest.
     */
    public void setRouteNames(List<String> routeNames);
}
