/*
 * Wraps a car navigation engine that is built lazily, and forwards each setter, query and control
 * call to it once it exists. Setup has an order: initSession builds the environment, setSdkConfig
 * and setEngineCallback store their values, and startNav then creates the engine and pushes the
 * callback, config, engine core and settings into it. The engine field, the stored callback and
 * the config are shared by all methods. Only some methods are synchronized on the wrapper, so the
 * unsynchronized ones can run alongside startNav or stopNav.
 */
package z3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * 车载导航引擎的封装，startNav 创建引擎之前各调用直接返回默认值
 */
public class NaviEngineWrapper {
    /**
     * Kept here so that an engine created later by startNav still receives a callback registered
     * before it existed.
     */
    public com.didi.hawiinav.core.engine.car.CarEngineCallback engineCallback = null;
    public NaviEnvironment environment;
    public naviconfig.SdkConfig sdkConfig;
    public com.didi.hawiinav.core.engine.car.CarNaviEngine engine;

    public synchronized void setRouteListener(NaviRoute routeListener) {
        if (engine != null) {
            engine.setRouteListener(routeListener);
        }
    }

    public void setPlayPriorityEnabled(boolean enable) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(enable);
        }
    }

    public synchronized void setEngineParam(int type, Object param) {
        if (engine != null) {
            engine.setParam(type, param);
        }
    }

    /**
     * False covers both a missing engine and a route the engine rejected.
     */
    public synchronized boolean setRoute(NaviRoute route, boolean NoRestart, int clearType) {
        return engine != null && engine.setRoute(route, NoRestart, clearType);
    }

    public void setListener(NaviListener listener) {
        if (engine != null) {
            engine.setListener(listener);
        }
    }

    public void setDataPath(String path) {
        if (engine != null) {
            engine.setDataPath(path);
        }
    }

    public boolean isRunning() {
        return engine != null && engine.isRunning();
    }

    public void setEngineEnabled(boolean enabled) {
        if (engine != null) {
            engine.setEnabled(enabled);
        }
    }

    public RouteInfo getRouteInfo() {
        if (engine != null) {
            return engine.getRouteInfo();
        }
        return null;
    }

    public int getRecentlyPassedIndex() {
        return engine != null ? engine.getRecentlyPassedIndex() : -1;
    }

    public String queryString(long id) {
        if (engine == null) {
            return null;
        }
        String text = engine.queryString(id);
        return text;
    }

    public String getNaviContext() {
        // Without an engine this returns an empty string rather than null, unlike queryString and
        // getRouteInfo.
        String context = "";
        if (engine != null) {
            context = engine.getNaviContext();
        }
        return context;
    }

    public routesegment.RouteSegment getRouteSegment(long seg_id) {
        return engine != null ? engine.getRouteSegment(seg_id) : null;
    }

    public int getSegmentIndex(long seg_id) {
        if (engine != null) {
            return engine.getSegmentIndex(seg_id);
        }
        return 0;
    }

    public void setPassPointNavMode(int mode) {
        HWLog.info("hw", "setPassPointNavMode to " + mode);
        // Writes a static global rather than the engine, so it works before startNav and is shared
        // by every wrapper instance.
        navistate.NaviGlobalState.passNavMode = mode;
    }

    public void switchRoadType(int type, int subType) {
        if (engine != null) {
            engine.SwitchToRoadType(type, subType);
        }
    }

    public void setEngineCallback(com.didi.hawiinav.core.engine.car.CarEngineCallback callback) {
        // Stored before forwarding so that startNav can attach it to an engine built after this
        // call.
        this.engineCallback = callback;
        if (engine != null) {
            engine.setEngineCallback(callback);
        }
    }

    /**
     * Unlike startNav, this never creates an engine; with none it returns the failure constant.
     */
    public synchronized int startNavi(NaviRoute route) {
        if (engine != null) {
            return engine.startNavi(route);
        } else {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
    }

    /**
     * Needs initSession first: a null environment throws here, and an environment whose init
     * stopped early has no provider, so getEngineCore throws. The engine is created once and
     * reused; every later call reapplies config, core and settings before starting.
     */
    public synchronized void startNav(NaviRoute route, boolean needLocation) {
        HWLog.info("navsdk", "startNav ,this:" + this.toString());
        if (engine == null) {
            // The callback is attached here because setEngineCallback may have run while no engine
            // existed.
            engine = new com.didi.hawiinav.core.engine.car.CarNaviEngine(environment);
            engine.setEngineCallback(engineCallback);
        }
        // Runs on every call, not only at creation, so the latest sdkConfig and a fresh settings
        // object reach a reused engine.
        engine.setSdkConfig(sdkConfig);
        engine.setEngineCore(environment.getEngineCore());
        engine.setSettings(environment.getSettings());
        engine.startNav(route);
    }

    public synchronized void stopNav() {
        if (engine != null) {
            HWLog.info("navsdk", "stop nav ,this:" + this.toString());
            engine.stopNavi();
        }
    }

    /**
     * Not synchronized, and any exception thrown by engine.stop is caught and only printed.
     */
    public void stopSafely() {
        try {
            if (engine != null) {
                engine.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized List<ReasonForUnreasonableRouteIconParam> getUnreasonableRouteParams(String naviRouteId) {
        if (engine == null) {
            // A new empty list instead of null, so callers can iterate without a null check.
            return new ArrayList<>();
        }
        return engine.getUnreasonableRouteParams(naviRouteId);
    }

    public void reset() {
        if (engine != null) {
            engine.reset();
        }
    }

    public synchronized void feedData(String strKey, byte[] info, long length) {
        if (engine != null) {
            engine.feedData(strKey, info, length);
        }
    }

    public synchronized void initSession(NaviEngineProvider engineProvider, Context appContext) {
        // Each call replaces the environment and drops its config; an existing engine was
        // constructed with the old one, while later startNav calls read core and settings from the
        // new one.
        environment = new NaviEnvironment();
        environment.init(engineProvider, appContext);
    }

    public void setSdkConfig(final @NonNull naviconfig.SdkConfig mSdkConfig) {
        this.sdkConfig = mSdkConfig;
        // If initSession has not run yet, the config is only kept on the wrapper and the
        // environment created later never gets it.
        if (environment != null) {
            environment.setConfig(this.sdkConfig);
        }
    }
}
