// Stand-in for the navigation engine (not rebuilt): it keeps the route and the settings it is
// given, takes fixes from the location SDK while navigating, and computes plain geometry: the
// nearest route point passed, the straight-line distance left along the route, the time left at
// the current speed, and arrival within the settings' radius of the last point.
package com.didi.hawiinav.core.engine.car;

import android.content.Context;
import android.location.Location;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ba.LocationInfo;
import i3.EngineListener;
import i3.NaviEngine;
import i3.NavigationPlanDescriptor;
import naviapi.DidiOrder;
import naviapi.NaviCallback;
import naviapi.NaviRouteData;
import naviapi.OverSpeedListener;
import naviapi.TtsListener;
import naviconfig.SdkConfig;
import navimodel.NaviData;
import navistate.CameraState;
import o3.NavRoute;
import routematch.MatchedRouteInfo;
import routeoption.RouteOptions;
import trafficevent.TrafficItem;
import trafficinfo.TrafficInfo;
import v2.RouteEntry;
import com.didi.hawiinav.core.enlarge.EnlargePictureManager;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;
import com.didi.navi.outer.json.RouteResponse;
import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;
import navisettings.EngineSettings;
import routesegment.RouteSegment;
import z3.NaviEnvironment;

/**
 * Settings that only a native engine would use (voice, pictures, traffic, tags, raw route data)
 * are taken and dropped, and their getters answer empty.
 */
public class CarNaviEngine extends CarNavEngine implements NaviEngine {
    private final NaviEnvironment environment;
    private final Map<Integer, Object> params = new HashMap<>();
    private NaviRoute route;
    private NaviRoute routeListener;
    private NaviListener listener;
    private CarEngineCallback callback;
    private SdkConfig sdkConfig = new SdkConfig();
    private EngineSettings settings = new EngineSettings(null);
    private CarEngineCore core;
    private String dataPath;
    private boolean enabled = true;
    private boolean running;
    private boolean increasePlayPriority;
    private int roadType;
    private int passedIndex = -1;
    private RouteInfo routeInfo;
    private LatLng carPosition;
    private float carSpeed;
    private long startTime;
    private long lastUpdateTime;
    private int naviMode;
    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            onLocation(location.getLatitude(), location.getLongitude(), location.getSpeed());
        }
    };

    public CarNaviEngine(NaviEnvironment environment) {
        this.environment = environment;
    }

    public void setRouteListener(NaviRoute routeListener) {
        this.routeListener = routeListener;
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        increasePlayPriority = need;
    }

    public void setParam(int type, Object param) {
        params.put(type, param);
    }

    /** Swaps the route; unless noRestart, progress starts again from its first point. */
    public synchronized boolean setRoute(NaviRoute newRoute, boolean noRestart, int clearType) {
        if (newRoute == null || newRoute.getPoints().size() < 2) {
            return false;
        }
        route = newRoute;
        if (!noRestart) {
            passedIndex = -1;
            routeInfo = null;
        }
        return true;
    }

    public void setListener(NaviListener listener) {
        this.listener = listener;
    }

    public void setDataPath(String path) {
        dataPath = path;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public synchronized int getRecentlyPassedIndex() {
        return passedIndex;
    }

    /** The name of an engine string type (destination, boarding or drop-off point), else null. */
    public String queryString(long id) {
        return NaviEnvironment.getTypeName((int) id);
    }

    /** The navigation state as JSON, "{}" when idle. */
    public synchronized String getNaviContext() {
        if (!running || route == null) {
            return "{}";
        }
        RouteInfo info = routeInfo;
        return "{\"routeId\":" + route.getRouteId() + ",\"passedIndex\":" + passedIndex
                + ",\"remainDistance\":" + (info == null ? routeLength(0) : info.remainDistance)
                + ",\"roadType\":" + roadType + "}";
    }

    /** Segment i joins route points i and i+1; null for an id off the route. */
    public synchronized RouteSegment getRouteSegment(long segId) {
        if (route == null || segId < 0 || segId >= route.getPoints().size() - 1) {
            return null;
        }
        int i = (int) segId;
        return new RouteSegment(segId, i, i + 1, (int) distance(route.getPoints().get(i), route.getPoints().get(i + 1)));
    }

    public synchronized int getSegmentIndex(long segId) {
        return getRouteSegment(segId) == null ? -1 : (int) segId;
    }

    public void SwitchToRoadType(int type, int subType) {
        roadType = type;
    }

    public void setEngineCallback(CarEngineCallback callback) {
        this.callback = callback;
    }

    /** Starts navigating the route; NG_RET_FAIL when disabled or the route has under two points. */
    public int startNavi(NaviRoute newRoute) {
        synchronized (this) {
            if (!enabled || !setRoute(newRoute, false, 0)) {
                return swig_hawiinav_didiConstants.NG_RET_FAIL;
            }
            if (!running) {
                running = true;
                startTime = System.currentTimeMillis();
                DIDILocationManager manager = DIDILocationManager.getInstance(environment.getContext());
                manager.requestLocationUpdates(locationListener, manager.getDefaultLocationUpdateOption());
            }
        }
        notifyState(CarNaviState.NAVIGATING);
        if (listener != null) {
            listener.onNaviStarted(newRoute);
        }
        return swig_hawiinav_didiConstants.NG_RET_OK;
    }

    public void setSdkConfig(SdkConfig config) {
        if (config != null) {
            sdkConfig = config;
        }
    }

    public void setEngineCore(CarEngineCore core) {
        this.core = core;
    }

    public void setSettings(EngineSettings settings) {
        this.settings = settings;
    }

    public void startNav(NaviRoute newRoute) {
        startNavi(newRoute);
    }

    public void stopNavi() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            DIDILocationManager.getInstance(environment.getContext()).removeLocationUpdates(locationListener);
        }
        notifyState(CarNaviState.IDLE);
        if (listener != null) {
            listener.onNaviStopped();
        }
    }

    public void stop() {
        stopNavi();
    }

    /** The engine judges no route unreasonable. */
    public List<ReasonForUnreasonableRouteIconParam> getUnreasonableRouteParams(String naviRouteId) {
        return new ArrayList<>();
    }

    public synchronized void reset() {
        passedIndex = -1;
        routeInfo = null;
        carPosition = null;
    }

    /** Extra data for the native core, which this build lacks; it is dropped. */
    public void feedData(String key, byte[] info, long length) {
    }

    /** The route point nearest to the point within radius metres, else -1. */
    public synchronized int findNearestIndex(int radius, LatLng point) {
        int found = -1;
        double best = radius;
        for (int i = 0; route != null && i < route.getPoints().size(); i++) {
            double d = distance(point, route.getPoints().get(i));
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }

    public synchronized NaviRoute getMainRoute() {
        return route;
    }

    public void selectRoute(long routeId) {
    }

    public void setVoiceMute(boolean mute) {
    }

    public synchronized List<Long> getRouteIds() {
        List<Long> ids = new ArrayList<>();
        if (route != null) {
            ids.add(route.getRouteId());
        }
        return ids;
    }

    public void notifyEvent(int type, String data, int extra) {
    }

    public void removeNaviCallback(NaviCallback callback) {
    }

    /** 1 is the 3D following view (pitched), 0 the flat north-up one. */
    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public void setRouteJsonList(List<RouteJson> routes) {
    }

    public void addRoute(RouteJson routeJson, long routeId) {
    }

    public void setRouteInfo(routematch.RouteInfo info) {
    }

    public HashMap<Long, RouteEntry> getRouteMap() {
        return new HashMap<>();
    }

    public String encodeRouteData(byte[] data, long routeId) {
        return null;
    }

    public NaviRoute getNextRoute() {
        return null;
    }

    public void setLaneIndices(int[] laneIndices) {
    }

    public void addNaviCallback(NaviCallback callback) {
    }

    public void arriveDestination() {
        stopNavi();
    }

    public void setSource(String source) {
    }

    public List<NaviData.RouteItem> getRouteItems(long routeId) {
        return new ArrayList<>();
    }

    public void closeCurrentMJO() {
    }

    /** The route as a plan descriptor, or null for another id. */
    public synchronized NavigationPlanDescriptor getLinkInfo(long routeId) {
        if (!isRouteValid(routeId)) {
            return null;
        }
        return new NavigationPlanDescriptor(new NavRoute(this, routeId, route.getPoints(), sdkConfig.defaultSpeed));
    }

    public int getRouteOrder(long routeId) {
        return getRouteIndexById(routeId);
    }

    public boolean checkRouteChange(NaviRoute route, boolean ignoreFence, int level) {
        return false;
    }

    public synchronized long getStartTime() {
        return startTime;
    }

    public List<Long> getAllRouteIds() {
        return getRouteIds();
    }

    public Context getContext() {
        return environment.getContext();
    }

    public synchronized NaviRoute getCurrentRoute() {
        return route;
    }

    /** Where the car was last put on the route, or null before the first fix. */
    public synchronized MatchedRouteInfo getMatchedRouteInfo() {
        return carPosition == null ? null : new MatchedRouteInfo(carPosition, passedIndex, carSpeed);
    }

    public String getNGVoiceContent(int type) {
        return null;
    }

    public long getNaviDestinationId() {
        return 0;
    }

    public CameraState getNaviFlag() {
        return new CameraState(naviMode, naviMode);
    }

    public TrafficInfo getRemainTrafficInfo(int localRouteId) {
        return null;
    }

    public RouteDownloader getRouteDownloader() {
        return null;
    }

    public float getTurnDistancePercent() {
        return 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    public synchronized List<NavigationPlanDescriptor> getLinks() {
        List<NavigationPlanDescriptor> links = new ArrayList<>();
        if (route != null) {
            links.add(getLinkInfo(route.getRouteId()));
        }
        return links;
    }

    public String getRouteName(long routeId) {
        return isRouteValid(routeId) ? String.valueOf(routeId) : null;
    }

    public synchronized boolean isRouteValid(long routeId) {
        return route != null && route.getRouteId() == routeId;
    }

    public synchronized boolean isArrived() {
        return routeInfo != null && routeInfo.arrived;
    }

    public NaviData.SegmentInfo getSegmentInfo() {
        return getCurrentSegment();
    }

    public synchronized boolean isReady() {
        return core != null;
    }

    public synchronized long getCurrentRouteId() {
        return route == null ? -1 : route.getRouteId();
    }

    /** The leg from the last passed point to the next, with the metres left on it. */
    public synchronized NaviData.SegmentDetail getCurrentSegment() {
        if (route == null || carPosition == null || passedIndex < 0 || passedIndex + 1 >= route.getPoints().size()) {
            return null;
        }
        NaviData.SegmentDetail detail = new NaviData.SegmentDetail();
        detail.segmentIndex = passedIndex;
        detail.segmentLength = (int) Math.round(distance(route.getPoints().get(passedIndex), route.getPoints().get(passedIndex + 1)));
        detail.segmentLeftDistance = (int) Math.round(distance(carPosition, route.getPoints().get(passedIndex + 1)));
        return detail;
    }

    public void setSpeedLimit(int limit) {
    }

    public void setCarInfo(CarInfo carInfo) {
    }

    public void updateRouteStatus(NaviRoute route, int status) {
    }

    public void updateCarState(int gpsType, double altitude, LatLng latLng, int degree, double speed, LatLng matchedPoint, int[] backoff) {
        onLocation(latLng.latitude, latLng.longitude, (float) speed);
    }

    public void setNaviListener(naviapi.NaviListener listener) {
    }

    public void setRouteTags(long routeId, List<RouteTagKey> tags) {
    }

    public String getEngineTag() {
        return null;
    }

    public void setCurrentRoute(NaviRoute newRoute) {
        setRoute(newRoute, false, 0);
    }

    public void refreshRoute() {
    }

    public EnlargePictureManager.Result getEnlargePicture(String imageId, boolean forceUpdate) {
        return null;
    }

    public int getTurnType(int type) {
        return 0;
    }

    public synchronized int getRouteLength(long routeId) {
        return isRouteValid(routeId) ? (int) Math.round(routeLength(0)) : 0;
    }

    public void resetNavi() {
        reset();
    }

    public void pauseNavi() {
        stopNavi();
    }

    public synchronized int getRouteCount() {
        return route == null ? 0 : 1;
    }

    public String getRouteRemark(long routeId) {
        return null;
    }

    /** Straight-line metres between the points. */
    public int getDistance(LatLng from, LatLng to) {
        return (int) Math.round(distance(from, to));
    }

    public void setRouteEnabled(long routeId, boolean enabled, boolean force) {
    }

    public void setSimulateMode(boolean simulate) {
    }

    public NaviData.SegmentDetail getNextSegment() {
        return null;
    }

    public synchronized long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public synchronized int getRouteIndex(NaviRoute r) {
        return r != null && route != null && r.getRouteId() == route.getRouteId() ? 0 : -1;
    }

    public int getRouteSection(long routeId, int index) {
        return 0;
    }

    public void updateCarPosition(LatLng latLng, LatLng matchedPoint, int degree, double speed, int[] backoff) {
        onLocation(latLng.latitude, latLng.longitude, (float) speed);
    }

    public RGGPSPoint_t getGpsPoint(long routeId) {
        return null;
    }

    public void setPassPointData(String data) {
    }

    public NaviData.RouteDetail getRouteDetail(long routeId) {
        return null;
    }

    public String getRouteUrl(long routeId) {
        return null;
    }

    public void setDetourEnabled(boolean enabled) {
    }

    public void sendMessage(int what, Object obj) {
    }

    public void setRouteDataList(List<RouteResponse.RouteData> routeDataList) {
    }

    public void setNaviStatus(int status) {
    }

    public void setVoiceEnabled(boolean enabled) {
    }

    public void setTrafficEventPoints(long routeId, List<TrafficEventRoutePoint> points) {
    }

    public void showNaviLayer() {
    }

    public void hideNaviLayer() {
    }

    /** The next route point ahead of the car, and whether it lies inside the four screen corners. */
    public synchronized NaviData.VisionResult computeBestVision(LatLng topRight, LatLng topLeft, LatLng bottomRight, LatLng bottomLeft) {
        NaviData.VisionResult result = new NaviData.VisionResult();
        if (route == null || carPosition == null) {
            return result;
        }
        int next = Math.min(passedIndex + 1, route.getPoints().size() - 1);
        LatLng p = route.getPoints().get(next);
        double south = Math.min(Math.min(topRight.latitude, topLeft.latitude), Math.min(bottomRight.latitude, bottomLeft.latitude));
        double north = Math.max(Math.max(topRight.latitude, topLeft.latitude), Math.max(bottomRight.latitude, bottomLeft.latitude));
        double west = Math.min(Math.min(topRight.longitude, topLeft.longitude), Math.min(bottomRight.longitude, bottomLeft.longitude));
        double east = Math.max(Math.max(topRight.longitude, topLeft.longitude), Math.max(bottomRight.longitude, bottomLeft.longitude));
        result.pos = next;
        result.interact = p.latitude >= south && p.latitude <= north && p.longitude >= west && p.longitude <= east;
        result.distance = (int) Math.round(distance(carPosition, p));
        return result;
    }

    public String getRouteTitle(long routeId) {
        return null;
    }

    public List<NaviData.RouteNode> getRouteNodes(long routeId) {
        return new ArrayList<>();
    }

    public void setAutoRefresh(boolean enabled) {
    }

    public synchronized List<LatLng> getRoutePoints() {
        return route == null ? new ArrayList<LatLng>() : route.getPoints();
    }

    public String getRouteText(long routeId) {
        return null;
    }

    public synchronized long getElapsedTime() {
        return running ? System.currentTimeMillis() - startTime : 0;
    }

    public boolean isDynamicRoute() {
        return false;
    }

    public int matchRoute(long routeId, int type, int[] mode, int[] result) {
        return 0;
    }

    public NaviRouteData.Summary getRouteSummary(long routeId) {
        return isRouteValid(routeId) ? new NaviRouteData.Summary(routeId, getRouteLength(routeId), getRouteTime(routeId)) : null;
    }

    public String getDescription() {
        return null;
    }

    public int getLaneIndex(int type) {
        return 0;
    }

    public void navPushData(int type, String data) {
    }

    public void setRawData(byte[] routeData, int source, int routeId, int order) {
    }

    public void onDestroy() {
        stopNavi();
    }

    public void onLocationChanged(LocationInfo location, int status, String message) {
        onLocation(location.getLatitude(), location.longitude, location.velocity);
    }

    public int getRouteIndexById(long routeId) {
        return isRouteValid(routeId) ? 0 : -1;
    }

    public boolean playMannalVoice() {
        return false;
    }

    public long getNextRouteId(long routeId) {
        return 0;
    }

    /** Seconds at the settings' speed. */
    public int getRouteTime(long routeId) {
        return Math.round(getRouteLength(routeId) / sdkConfig.defaultSpeed);
    }

    public String getStatusText() {
        return null;
    }

    public void sendActionToNG(int action) {
    }

    public void setCrossingEnlargePictureEnable(boolean enable) {
    }

    public boolean setDayNight(boolean night) {
        return false;
    }

    public void setDebug(boolean debug) {
    }

    public void setDefaultRouteDownloader(RouteDownloader downloader) {
    }

    public void setDidiDriverPhoneNumber(String phoneNumber) {
    }

    public void setDidiOrder(DidiOrder order) {
    }

    public void setDynamicRouteState(boolean state) {
    }

    public void setElectriEyesPictureEnable(boolean enable) {
    }

    public void setKeDaXunFei(boolean enable) {
    }

    public void setMp3PkgDirName(String dirName) {
    }

    public void setNGVoicePlayMode(int mode) {
    }

    public void setOverSpeedListener(OverSpeedListener listener) {
    }

    public void setPassPointNavMode(int mode) {
    }

    public void setRouteDownloader(RouteDownloader downloader) {
    }

    public void setSimTickCountCallBack(boolean enable) {
    }

    public void setTrafficDialogState(long routeId, boolean show) {
    }

    public void setTtsListener(TtsListener listener) {
    }

    public void setVoiceAssistantState(int state) {
    }

    public void simTickCountIncrease() {
    }

    public void startNavi() {
        startNavi(route);
    }

    public RouteEntry getRouteEntry(long routeId) {
        return null;
    }

    public void setEngineListener(EngineListener listener) {
    }

    public void setTrafficPoints(List<TrafficEventRoutePoint> eventRoutePoints) {
    }

    public void setRouteOptions(RouteOptions options) {
    }

    public ArrayList<TrafficItem> getTrafficList() {
        return new ArrayList<>();
    }

    public void setDriverCode(String code) {
    }

    public void setLinkEnabled(NavigationPlanDescriptor link, boolean enabled) {
    }

    /** The engine keeps no voice queue, so nothing is left to clear. */
    public void clearLastVoice(int type) {
    }

    /** Moves the car to the fix and reports the progress; arrival stops the navigation. */
    public void onLocation(double lat, double lng, float speed) {
        RouteInfo info;
        NaviRoute current;
        synchronized (this) {
            if (!running || route == null) {
                return;
            }
            current = route;
            LatLng car = new LatLng(lat, lng);
            carPosition = car;
            carSpeed = speed;
            lastUpdateTime = System.currentTimeMillis();
            List<LatLng> points = route.getPoints();
            int nearest = 0;
            double best = Double.MAX_VALUE;
            for (int i = Math.max(passedIndex, 0); i < points.size(); i++) {
                double d = distance(car, points.get(i));
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            passedIndex = Math.max(passedIndex, nearest);
            LatLng last = points.get(points.size() - 1);
            boolean arrived = distance(car, last) <= settings.arrivalRadius;
            int next = Math.min(passedIndex + 1, points.size() - 1);
            double remain = arrived ? 0 : distance(car, points.get(next)) + routeLength(next);
            float v = speed > 1f ? speed : sdkConfig.defaultSpeed;
            routeInfo = info = new RouteInfo(route.getRouteId(), passedIndex, (int) Math.round(remain),
                    (int) Math.round(remain / v), arrived);
        }
        if (listener != null) {
            listener.onRouteInfoUpdated(info);
        }
        if (info.arrived) {
            notifyState(CarNaviState.ARRIVED);
            if (listener != null) {
                listener.onArrived(current);
            }
            stopNavi();
        }
    }

    private double routeLength(int fromIndex) {
        double sum = 0;
        List<LatLng> points = route.getPoints();
        for (int i = fromIndex; i + 1 < points.size(); i++) {
            sum += distance(points.get(i), points.get(i + 1));
        }
        return sum;
    }

    private void notifyState(int state) {
        CarEngineCallback cb = callback;
        if (cb != null) {
            cb.onStateChanged(new CarNaviState.StateInfo(state, route == null ? -1 : route.getRouteId()));
        }
    }

    private static double distance(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }
}
