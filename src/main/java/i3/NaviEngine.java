/*
 * Declares the contract of the navigation engine. This covers loading, selecting and querying
 * routes, guidance data such as segments, distances and voice content, car-position updates,
 * start, stop and destroy calls, and registering listeners and callbacks. It holds no state or
 * logic of its own. BestViewParamBuilder reads it through computeBestVision, passing the map's
 * four screen corners. Most route queries are keyed by a long route id, while a few take an int
 * id.
 */
package i3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.enlarge.EnlargePictureManager;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;
import com.didi.navi.outer.json.RouteResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import naviapi.DidiOrder;
import ba.LocationInfo;
import naviapi.NaviCallback;
import naviapi.NaviListener;
import naviapi.NaviRouteData;
import naviapi.OverSpeedListener;
import naviapi.TtsListener;
import navimodel.NaviData;
import naviroute.NaviRoute;
import navistate.CameraState;
import routematch.MatchedRouteInfo;
import routematch.RouteInfo;
import routeoption.RouteOptions;
import trafficevent.TrafficItem;
import trafficinfo.TrafficInfo;
import v2.RouteEntry;

public interface NaviEngine {

    int findNearestIndex(int radius, LatLng point);

    NaviRoute getMainRoute();

    void selectRoute(long routeId);

    void setVoiceMute(boolean mute);

    List<Long> getRouteIds();

    void notifyEvent(int type, String data, int extra);

    void removeNaviCallback(NaviCallback callback);

    void setNaviMode(int mode);

    /**
     * Routes can be supplied in several ways: as a whole RouteJson list, one at a time with
     * addRoute, as RouteResponse.RouteData through setRouteDataList, or as raw bytes through
     * setRawData.
     */
    void setRouteJsonList(List<RouteJson> routes);

    void addRoute(RouteJson routeJson, long routeId);

    void setRouteInfo(RouteInfo info);

    HashMap<Long, RouteEntry> getRouteMap();

    String encodeRouteData(byte[] data, long routeId);

    NaviRoute getNextRoute();

    void setLaneIndices(int[] laneIndices);

    void SwitchToRoadType(int type, int subType);

    /**
     * Callbacks have both an add and a remove method, unlike the set* listener methods, which each
     * take a single object.
     */
    void addNaviCallback(NaviCallback callback);

    void arriveDestination();

    void setSource(String source);

    List<NaviData.RouteItem> getRouteItems(long routeId);

    void closeCurrentMJO();

    NavigationPlanDescriptor getLinkInfo(long routeId);

    /**
     * Route position lookups exist by id here, by NaviRoute in getRouteIndex and by id again in
     * getRouteIndexById. The interface does not state that they share one numbering.
     */
    int getRouteOrder(long routeId);

    boolean checkRouteChange(NaviRoute route, boolean ignoreFence, int level);

    long getStartTime();

    List<Long> getAllRouteIds();

    Context getContext();

    NaviRoute getCurrentRoute();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int type);

    String getNaviContext();

    long getNaviDestinationId();

    CameraState getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * 获取剩余onroute路况
     *
     * @param localRouteId id
     * @return TrafficInfo
     */
    @Nullable
    TrafficInfo getRemainTrafficInfo(int localRouteId);

    /**
     * Separate setters exist for a default and a regular RouteDownloader. Which of them this
     * getter returns is left to the implementation.
     */
    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    List<NavigationPlanDescriptor> getLinks();

    String getRouteName(long routeId);

    boolean isRouteValid(long routeId);

    boolean isArrived();

    NaviData.SegmentInfo getSegmentInfo();

    boolean isReady();

    long getCurrentRouteId();

    NaviData.SegmentDetail getCurrentSegment();

    void setSpeedLimit(int limit);

    void setCarInfo(CarInfo carInfo);

    void updateRouteStatus(NaviRoute route, int status);

    /**
     * Takes the same position, matched point, heading, speed and backoff array as
     * updateCarPosition, plus a GPS type and an altitude.
     */
    void updateCarState(int gpsType, double altitude, LatLng latLng, int degree, double speed, LatLng matchedPoint,
            int[] backoff);

    void setNaviListener(NaviListener listener);

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    String getEngineTag();

    void setCurrentRoute(NaviRoute route);

    void refreshRoute();

    /**
     * The result may be null, so callers must check it. The imageId argument must not be null.
     */
    @Nullable
    EnlargePictureManager.Result getEnlargePicture(@NonNull String imageId, boolean forceUpdate);

    int getTurnType(int type);

    int getRouteLength(long routeId);

    void resetNavi();

    void pauseNavi();

    int getRouteCount();

    String getRouteRemark(long routeId);

    int getDistance(LatLng from, LatLng to);

    void setRouteEnabled(long routeId, boolean enabled, boolean force);

    void setSimulateMode(boolean simulate);

    NaviData.SegmentDetail getNextSegment();

    long getLastUpdateTime();

    int getRouteIndex(NaviRoute route);

    int getRouteSection(long routeId, int index);

    void updateCarPosition(LatLng latLng, LatLng matchedPoint, int degree, double speed, int[] backoff);

    RGGPSPoint_t getGpsPoint(long routeId);

    void setPassPointData(String data);

    NaviData.RouteDetail getRouteDetail(long routeId);

    String getRouteUrl(long routeId);

    void setDetourEnabled(boolean enabled);

    void sendMessage(int what, Object obj);

    void setRouteDataList(List<RouteResponse.RouteData> routeDataList);

    void setNaviStatus(int status);

    void setVoiceEnabled(boolean enabled);

    int getSegmentIndex(long routeId);

    /**
     * This is the per-route variant. setTrafficPoints takes the same point type without a route
     * id.
     */
    void setTrafficEventPoints(long routeId, List<TrafficEventRoutePoint> points);

    void showNaviLayer();

    void hideNaviLayer();

    /**
     * The corner order is topRight, topLeft, bottomRight, bottomLeft, which is how
     * BestViewParamBuilder passes getScreenBounds()[0] to [3]. A null result makes the builder
     * fall back to "{}".
     */
    NaviData.VisionResult computeBestVision(LatLng topRight, LatLng topLeft, LatLng bottomRight, LatLng bottomLeft);

    String getRouteTitle(long routeId);

    List<NaviData.RouteNode> getRouteNodes(long routeId);

    void setAutoRefresh(boolean enabled);

    List<LatLng> getRoutePoints();

    String getRouteText(long routeId);

    long getElapsedTime();

    boolean isDynamicRoute();

    int matchRoute(long routeId, int type, int[] mode, int[] result);

    NaviRouteData.Summary getRouteSummary(long routeId);

    String getDescription();

    int getLaneIndex(int type);

    void navPushData(int type, String data);

    /**
     * Here routeId and order are ints, whereas most methods take long route ids. Casting a long id
     * down keeps only its low 32 bits.
     */
    void setRawData(byte[] routeData, int source, int routeId, int order);

    void onDestroy();

    void onLocationChanged(LocationInfo location, int status, String message);

    int getRouteIndexById(long routeId);

    boolean playMannalVoice();

    long getNextRouteId(long routeId);

    int getRouteTime(long routeId);

    String getStatusText();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean enable);

    boolean setDayNight(boolean night);

    void setDebug(boolean debug);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(DidiOrder order);

    void setDynamicRouteState(boolean state);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean need);

    void setOverSpeedListener(OverSpeedListener listener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader downloader);

    void setSimTickCountCallBack(boolean enable);

    void setTrafficDialogState(long routeId, boolean show);

    void setTtsListener(TtsListener listener);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void startNavi();

    void stopNavi();

    RouteEntry getRouteEntry(long routeId);

    /**
     * Takes one EngineListener, whose onEvent receives CarEngine.Event values.
     */
    void setEngineListener(EngineListener listener);

    void setTrafficPoints(List<TrafficEventRoutePoint> eventRoutePoints);

    void setRouteOptions(RouteOptions options);

    ArrayList<TrafficItem> getTrafficList();

    void setDriverCode(String code);

    /**
     * Takes the same NavigationPlanDescriptor type that getLinkInfo and getLinks return.
     */
    void setLinkEnabled(NavigationPlanDescriptor link, boolean enabled);

    void clearLastVoice(int type);
}
