/*
 * Declares the map side of navigation. This covers drawing and styling routes, markers, bubbles,
 * traffic and lane layers, moving and zooming the camera to follow the car or show an overview,
 * and reporting viewport and camera state. It carries no logic of its own; its constants are
 * vehicle style codes, a marker image name and a flag value. BestViewParamBuilder reads
 * getScreenBounds and feeds the corners to NaviEngine.computeBestVision. Both interfaces describe
 * routes with NavigationPlanDescriptor.
 */
package i3;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CarMarkerIcon;
import com.didi.map.outer.model.DestinationAOI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.MapOverlay;
import com.didi.map.outer.model.MapStyle;
import com.didi.map.outer.model.RouteOverlay;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import ba.LocationInfo;
import naviapi.NaviMapConfig;
import navimodel.NaviData;
import navistate.CameraState;

/**
 * Represents a navigating map data and operations.
 */
public interface NaviMapView {

    /**
     * Vehicle style codes run from 1 to 4, each distinct. As interface fields they are implicitly
     * public static final.
     */
    int VEHICLE_STYLE_NORMAL = 0x01;
    int VEHICLE_STYLE_VDR = 0x02;
    int VEHICLE_STYLE_TUNNEL = 0x03;
    int VEHICLE_STYLE_GPSWEAK = 0x04;
    /**
     * Only a file name, with no directory part.
     */
    String NAVI_LOCATION_NAME = "navi_marker_location_new.png";

    int FLAG_SCALE_RED_GREEN_LIGHT = 15;

    void setCenterPoint(LatLng point);

    void setHighwayStyle(boolean highwayStyle);

    /**
     * Edges are ordered left, top, right, bottom. This differs from setNavigationLineMargin and
     * zoomAndOverview, which take top, bottom, left, right.
     */
    void setMapSize(int left, int top, int right, int bottom);

    void updateLayers();

    /**
     * Takes latitude and longitude as long values rather than the LatLng used by setCenterPoint
     * and updateDefaultPosition. mapType is a plain int code.
     */
    void setCarPosition(long lat, long lng, int mapType);

    void setSimulateNavi(boolean simNavi);

    void setSatelliteMode(boolean satelliteMode);

    boolean isAvoidJamShowing();

    void addRoute(NavigationPlanDescriptor route, boolean highlight, boolean visible);

    /**
     * Has the same signature as setBubbleMode.
     */
    void setBubblesVisible(boolean show, LableMarkerManager.BubblesSwitch bubblesSwitch);

    boolean is3DMode();

    void resetMapState();

    boolean isMapReady();

    void setNaviVisible(boolean visible);

    int getVisionType();

    void clearRoutes();

    void setStyleData(byte[] data);

    void setOverlayVisible(boolean visible);

    void setTouchEnabled(boolean enable);

    void setSmoothCamera(boolean smoothCamera);

    void restoreView();

    void switchRoute(long fromRouteId, long toRouteId);

    void setAutoZoom(boolean autoZoom);

    MapStyle getMapStyle();

    void setNaviLine(List<LatLng> points, List<MapElement> elements, int lineWidth);

    int getVisibleHeight();

    void setVisionType(int visionType, boolean forceRefresh);

    void setLandUiDrivingView(boolean isLand);

    void setRouteItems(List<NaviData.RouteItem> items);

    void hideRoutes();

    void setNightMode(boolean night);

    void updateRouteDirection(List<NaviData.RouteItem> items);

    void setRemainRouteEnabled(boolean enable);

    void setCarMarkerVisible(boolean visible);

    /**
     * BestViewParamBuilder needs at least four entries and passes the first four to
     * computeBestVision as top-right, top-left, bottom-right and bottom-left. A null or shorter
     * array makes it return "{}".
     */
    LatLng[] getScreenBounds();

    void clearBubbles();

    void resetDefaultView();

    void hideLaneInfo();

    void setTrafficVisible(boolean visible);

    /**
     * There are two ways to hand over a DidiMap. attachMap takes only the map, while bindMap also
     * takes a reset flag.
     */
    void attachMap(DidiMap didiMap);

    LatLng getCarPosition();

    List<Rect> getCollideRects();

    DidiMap getDidiMap();

    LatLng getMatchedPoint();

    int getNaviBarHight();

    LatLngBounds getRouteBounds(List<LatLng> points);

    void setCoordinateType(String coord);

    void setMapConfig(NaviMapConfig config);

    void hideAvoidJamSelectRouteScene();

    void highLightAvoidJamMapLine(long routeId);

    void onEndRouteDone();

    void setClearMode(boolean clear);

    void setBlindMode(boolean enable);

    void setRouteHighlight(long routeId, int color);

    void setLaneViewVisible(boolean visible);

    void setRouteArrowVisible(boolean visible);

    void showAvoidJamRoutes(int avoidJamStatus, List<NavRouteAvoidInterInfo> avoidRouteInfo);

    void setCompassVisible(boolean visible);

    /**
     * Following is switched with this method and startFollowCar, set with setFollowEnabled, and
     * read back with isFollowing. The interface leaves how these interact to the implementation.
     */
    void stopFollowCar();

    void startFollowCar();

    void setCurrentRouteId(long routeId);

    void setScale(float scaleX, float scaleY);

    /**
     * Declared never to return null, so callers can skip a null check. NaviEngine.getNaviFlag
     * returns the same CameraState type, which BestViewParamBuilder reads for pitch and view mode.
     */
    @NonNull
    CameraState getCameraState();

    boolean isCarMarkerShown();

    void onSizeChanged(int width, int height);

    void setTrafficEnabled(boolean enable);

    void setGuidePoints(List<LatLng> points);

    void setFollowEnabled(boolean enable);

    MapOverlay getMapOverlay();

    void showMergedRoute(List<LatLng> linePoints, List<MapElement> leftRouteElements);

    void setAnimationEnabled(boolean enable);

    void setTrafficLightVisible(boolean visible);

    void setSilentMode(boolean silent);

    void setSimulate(boolean simulate);

    void refreshRoute();

    void bindMap(DidiMap didiMap, boolean reset);

    boolean isFollowing();

    void highlightRoute(long routeId);

    void setGestureLocked(boolean locked);

    void setMapMode(int mode);

    void showOverview();

    void hideCarMarker();

    void setDestinationVisible(boolean visible);

    List<MapElement> getRouteElements();

    void clearTrafficGuide();

    void setStartMarkerVisible(boolean visible);

    void setTurnArrowVisible(boolean visible);

    boolean isNaviVisible();

    void setEnlargeEnabled(boolean enable);

    void updateView();

    boolean isSimulating();

    void setCarScale(float scale);

    void setCameraMarkerVisible(boolean visible);

    boolean isPointInView(LatLng point);

    void setGuideLineVisible(boolean visible);

    void setAlpha(int alphaValue);

    void setPassPointVisible(boolean visible);

    void setBubbleMode(boolean visible, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void updateLocation(LocationInfo info);

    void setPassedRouteVisible(boolean visible);

    void pauseAnimation();

    void setBestViewEnabled(boolean enable);

    void resumeAnimation();

    void resetCamera();

    void setMapCallback(DidiMap.MapCallback callback);

    void setCollapsed(boolean collapsed);

    void clearMarkers();

    void setAvoidIconVisible(boolean visible);

    void setBubbleVisible(boolean visible);

    void setViewBounds(List<DidiMap.ViewBounds> viewBounds, Rect padding);

    void updateMatchedLocation(LocationInfo info);

    void refreshTraffic();

    void naviMissionDialogDisMiss();

    void naviMissionDialogShow(long routeId);

    void notifyBigShow(boolean valid, float bestViewAnimDuration);

    void notifyTrafficDialogShow(long routeId, boolean show);

    boolean isZoomLevelValid(int zoomLevel);

    void setAutoBlind(boolean autoBlind);

    void onDestroy();

    void setUserActive(boolean isUserActive);

    void setArrived(boolean arrived);

    void clearAvoidJamRoutes();

    void showAllRoutes();

    void setHighlightEnabled(boolean enable);

    void setRouteStyle(boolean highlight, boolean animate);

    void removeFromMap();

    void startNavi();

    void set3D(boolean enable);

    void setCarMarkerBitmap(CarMarkerIcon carMarkerIcon);

    void setCarMarkerZIndex(float zIndex);

    void setDestinationAOI(DestinationAOI destinationAOI);

    void setElementsInDestBestView(Map<MapElement, Integer> elements, boolean refresh);

    void setGuideInfo(NaviPoi guide, String text);

    void setGuidelineDest(LatLng dest);

    void setLandScapeView(boolean landscape);

    void setMapVisibility(boolean visible);

    /**
     * The 2D variant below has the same signature and is set by a separate call.
     */
    void setNaviFixingProportion(float xPercent, float yPercent);

    void setNaviFixingProportion2D(float xPercent, float yPercent);

    void setNaviMissionListener(NaviMissionListener naviMissionListener);

    /**
     * Uses the same top, bottom, left, right order as setNavigationLineMargin3DOffset below.
     */
    void setNavigationLineMargin(int top, int bottom, int left, int right);

    void setNavigationLineMargin3DOffset(int top, int bottom, int left, int right);

    void setNavigationLineWidth(int width);

    void setRouteNameVisible(boolean visible);

    void setTrafficGuideBarn(double length, PointF centerPointF, PointF drawPointF, double angle);

    void setTrafficGuideIconState(boolean visible);

    void setUseDefaultRes(boolean useDefaultRes);

    void stopAnimation();

    void stopNavi();

    void setMainRoute(long routeId);

    void setNaviMode(int mode);

    void updateDefaultPosition(LatLng point, float rotation);

    void updateRouteAvoidIconState(long routeId, int curAvoidStatus, boolean forceUpdate);

    LatLng getDestination();

    boolean isNaviStarted();

    /**
     * Returns the overlay it builds from a route descriptor. addRoute takes the same descriptor
     * type but returns nothing, and removeRouteOverlay takes no argument.
     */
    RouteOverlay createRouteOverlay(NavigationPlanDescriptor route, boolean highlight);

    void removeRouteOverlay();

    void setExpanded(boolean expanded);

    /**
     * Padding arguments run top, bottom, left, right, matching setNavigationLineMargin.
     */
    void zoomAndOverview(List<MapElement> limitElements, int topPadding, int bottomPadding, int leftPadding, int rightPadding);

    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements);

    void zoomToLeftRoute2D();

    void zoomToNaviRoute();

    /**
     * An annotation with no elements and SOURCE retention. It is discarded at compile time, so
     * reflection cannot read it at runtime; it only marks source for readers and source-level
     * tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewFlag {

    }
}
