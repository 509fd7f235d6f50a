/*
 * Declares the engine-side contract for navigation over a DidiMap: route calculation and
 * selection, the navigation and simulation lifecycle, car marker and camera control, traffic and
 * voice settings, and listener registration. It extends NaviEventListener, so an engine also
 * receives navigation events. Callers feed inputs through setters such as setStartPosition,
 * setDestinationPosition, setWayPoints, setRoutePoints and setRouteDownloader. Results come back
 * through getters such as getCurrentRoute and getRemainTime, and through registered listeners and
 * the two nested callback types. Many of these signatures also appear in NaviView.
 */
package e7;

import ba.LocationInfo;
import navibase.NaviListener;
import navibase.NaviStateCallback;
import ba.RouteDescriptor;
import navibase.TrafficPushListener;
import navibase.TtsListener;
import navievent.NaviEventListener;
import ba.OrderInfo;
import naviext.ProgressListener;
import naviext.RouteCallback;
import naviext.RouteStateListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;

import java.util.List;

public interface NaviEngine extends NaviEventListener {
    /**
     * Callback type accepted by startCalculateRoutePolicy; progress is reported as a single float.
     */
    public interface RouteProgressCallback {
        void onProgress(float f);
    }

    public interface RouteChangeListener {
        /**
         * Delivered through setRouteChangeListener; pairs a flag saying whether the new route is
         * used with that route's descriptor.
         */
        void onRouteChanged(boolean useNewRoute, RouteDescriptor route);
    }


    public abstract void arriveDestination();

    public abstract void bindMap(DidiMap didiMap, boolean addToMap);

    public abstract void cancelRouteRequest();

    public abstract void clearRouteLayers();

    public abstract boolean forcePassNext();

    public abstract RouteDescriptor getCurrentRoute();

    public abstract int getNaviBarHight();

    public abstract long getNaviDestinationId();

    public abstract long getNaviId();

    public abstract LatLng getCarPosition();

    public abstract Marker getCarMarker();

    public abstract int getRecentlyPassedIndex();

    public abstract long getRemainTime();

    /**
     * Both take an int and return int, unlike getRemainTime, which takes nothing and returns a
     * long.
     */
    public abstract int getRemainingDistance(int i);

    public abstract int getRemainingTime(int i);

    public abstract float getRouteDistance(List<LatLng> list);

    /**
     * Takes the same point list plus MapElement list pair as zoomToLeftRoute,
     * setRouteMonitorDistance and startCalculateRoutePolicy.
     */
    public abstract float getRouteLength(List<LatLng> list, List<MapElement> list2);

    public abstract String getVersion();

    public abstract boolean isArrived();

    public abstract boolean isNavigating();

    public abstract boolean isOnRoute(LatLng latLng);

    public abstract boolean isReady();

    public abstract boolean isRouteValid();

    public abstract boolean isTracking();

    public abstract boolean isSimulating();

    public abstract boolean calculateRoute();

    /**
     * Overload of calculateRoute taking an int; both forms report success as a boolean.
     */
    public abstract boolean calculateRoute(int i);

    public abstract boolean IsMandatoryLocalNav();

    public abstract void pauseNavi();

    public abstract void refreshRoute();

    public abstract void releaseResources();

    public abstract void removeFromMap();

    public abstract void resetNavi();

    public abstract void set3D(boolean z);

    public abstract void setAutoChooseNaviRoute(boolean z);

    public abstract void setAutoRefresh(boolean z);

    public abstract void setAutoZoom(boolean z);

    public abstract void setBusUserPoints(List<LatLng> list);

    /**
     * Two setters take a BitmapDescriptor for the car: setCarIcon and setCarMarkerBitmap.
     */
    public abstract void setCarIcon(com.didi.map.outer.model.BitmapDescriptor bitmapDescriptor);

    public abstract void setCarMarkerBitmap(com.didi.map.outer.model.BitmapDescriptor bitmapDescriptor);

    public abstract void setCarMarkerZIndex(float f);

    public abstract void setCarSpeed(int i);

    public abstract void setCrossingEnlargePictureEnable(boolean z);

    /**
     * Counterpart to getCurrentRoute; the boolean travels with the descriptor, as in
     * RouteChangeListener.onRouteChanged.
     */
    public abstract void setCurrentRoute(RouteDescriptor routeDescriptor, boolean z);

    public abstract void setCustomRouteId(String str);

    public abstract void setDestinationPosition(LatLng latLng);

    public abstract void setDisplayFlags(boolean z, boolean z2);

    public abstract void setElectriEyesPictureEnable(boolean z);

    public abstract void setKeDaXunFei(boolean z);

    public abstract void setMapPadding(int i, int i2);

    /**
     * MapView can be supplied here or through attachMapView, while bindMap takes a DidiMap
     * instead.
     */
    public abstract void setMapView(MapView mapView);

    public abstract void setMarkerOvelayVisible(boolean z);

    /**
     * Deprecated, so any caller compiled against it gets a deprecation warning.
     */
    @Deprecated
    public abstract void setMultipleRoutes(boolean z);

    public abstract boolean setPassPointNavMode(int i);

    public abstract void setNaviListener(NaviListener naviListener);

    public abstract void setNavigationLineMargin(int i, int i2, int i3, int i4);

    public abstract void setNavigationLineWidth(int i);

    public abstract void setNightMode(boolean z);

    public abstract void setOffRouteEnable(boolean z);

    public abstract void setOverviewPoints(List<LatLng> list);

    public abstract void setShowTraffic(boolean z);

    public abstract void setTestData(byte[] bArr);

    /**
     * Traffic arrives either as a parsed RemoteData object here or as raw bytes through
     * setTrafficDataForPush, whose listener is registered with setTrafficForPushListener.
     */
    public abstract void setTrafficData(com.didi.navi.outer.json.RemoteData trafficData);

    public abstract void setTrafficDataForPush(byte[] bArr);

    public abstract void setTrafficForPushListener(TrafficPushListener trafficPushListener);

    public abstract void setTtsListener(TtsListener ttsListener);

    public abstract void setUpdateInterval(int i);

    public abstract void setUseDefaultRes(boolean z);

    public abstract void setVehicle(String str);

    public abstract void setVoiceEnabled(boolean z);

    public abstract void setWayPoints(List<LatLng> list);

    public abstract void showCarAt(DidiMap didiMap, LatLng latLng, float f);

    public abstract void simulateNavi();

    /**
     * Returns void, so progress comes back through the supplied RouteProgressCallback.
     */
    public abstract void startCalculateRoutePolicy(List<LatLng> list, List<MapElement> list2, int i, RouteProgressCallback callback);

    public abstract void startNavi();

    public abstract void stopCalcuteRouteTask();

    public abstract void stopNavi();

    public abstract void stopSimulateNavi();

    public abstract void updateDefaultPosition(LatLng latLng, float f);

    public abstract void zoomToLeftRoute(List<LatLng> list, List<MapElement> list2);

    /**
     * Overload of zoomToLeftRoute adding an int argument to the point and element lists.
     */
    public abstract void zoomToLeftRoute(List<LatLng> list, List<MapElement> list2, int i);

    public abstract void zoomToNaviRoute();

    public abstract void setNaviStyle(OrderInfo orderInfo);

    public abstract void setPassedIndex(int i);

    /**
     * Takes a ProgressListener, whereas NaviView.setProgressListener takes a NaviStateCallback,
     * the type registered here through setNaviStateCallback.
     */
    public abstract void setProgressListener(ProgressListener progressListener);

    public abstract void setRouteCallback(RouteCallback routeCallback);

    public abstract void setRouteChangeListener(RouteChangeListener routeChangeListener);

    /**
     * Declared as a setter but returns a float, and takes the same point, element and int
     * arguments as startCalculateRoutePolicy without the callback.
     */
    public abstract float setRouteMonitorDistance(List<LatLng> list, List<MapElement> list2, int i);

    /**
     * Takes the RouteDownloader type from the navi.outer.json package, not the e7.RouteDownloader
     * interface declared beside this one.
     */
    public abstract void setRouteDownloader(com.didi.navi.outer.json.RouteDownloader routeDownloader);

    public abstract void setRouteFollowing(boolean z);

    public abstract void setRouteStateListener(RouteStateListener routeStateListener);

    public abstract void setRoutePoints(List<LatLng> list);

    public abstract void setStartPosition(LocationInfo locationInfo);

    public abstract void setNaviStateCallback(NaviStateCallback naviStateCallback);

    public abstract void attachMapView(MapView mapView);

}
