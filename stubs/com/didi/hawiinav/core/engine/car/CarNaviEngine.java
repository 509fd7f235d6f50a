// Stand-in for the navigation engine (not rebuilt): it keeps the route and the settings it is
// given, takes fixes from the location SDK while navigating, and computes plain geometry: the
// nearest route point passed, the straight-line distance left along the route, the time left at
// the current speed, and arrival within the settings' radius of the last point.
package com.didi.hawiinav.core.engine.car;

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

import naviconfig.SdkConfig;
import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;
import navisettings.EngineSettings;
import routesegment.RouteSegment;
import z3.NaviEnvironment;

public class CarNaviEngine {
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
                DIDILocationManager manager = DIDILocationManager.getInstance(environment.getContext());
                manager.hundredfortyfgkygbna(locationListener, manager.hundredfortydovqzof());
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
            DIDILocationManager.getInstance(environment.getContext()).hundredfortynvssrmaj(locationListener);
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
    }

    /** Extra data for the native core, which this build lacks; it is dropped. */
    public void feedData(String key, byte[] info, long length) {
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
