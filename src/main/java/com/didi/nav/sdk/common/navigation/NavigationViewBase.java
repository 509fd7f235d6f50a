/*
 * Gives concrete navigation views the NavigationView contract. Private flags record what the show,
 * hide and set calls last reported, and the query methods return those flags. Drawing goes to four
 * abstract hooks, and a few setters forward to setProgressVisible, setTitleVisible, setNoticeText,
 * setHintText and addCameraListener. showNaviView and hideNaviView must come in pairs for the nav,
 * route and dynamic-route flags to be correct.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.widget.full.CloseCallback;
import com.didi.nav.sdk.common.widget.full.LogoScalePresenter;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;

import guidance.CameraListener;
import navmodel.RouteEventInfo;
import navstate.NaviStateModel;

/**
 * Base of the navigation views: answers the contract's visibility and speed queries from what it
 * was told, and sends the show calls to the hooks below, which a concrete view draws with. What the
 * contract gives that no query answers for (listeners, texts, panel and marker states) is dropped.
 */
public abstract class NavigationViewBase implements NavigationView {

    /**
     * Kept for subclasses to build their views with.
     */
    protected final Context context;
    /**
     * All flags start false, so before any call every visibility query and isOverspeed return
     * false.
     */
    private boolean navVisible, routeVisible, bigViewVisible, mjoVisible, dynamicRouteOffered, overspeed;

    public NavigationViewBase(Context context) {
        this.context = context;
    }

    /**
     * showNaviView calls this without its route listener, with startTime set to
     * System.currentTimeMillis() at the moment of that call.
     */
    public abstract void showRouteView(ViewGroup routeContainer, long locateMode, String selfSpmId, int topMargin,
            int softNaviSwitcher, boolean hasTrafficBar, int mapSkinMode, boolean trafficDetailShowSwitcher,
            boolean showTrafficBar, boolean showCompassView, long startTime, DynamicRouteListener.TextParam textParam,
            boolean nightToDayEnable, boolean lowSpeedClickEnable);

    /**
     * showOverviewCard calls this with its own arguments in the same order, minus the route
     * listener.
     */
    public abstract void showOrderOverview(ViewGroup viewGroup, boolean highlight, int locateMode, String orderId,
            String riderId, long startTime, String city, String fromPoiUid, boolean useNewStyle);

    /**
     * Being public, a subclass can call this directly to pass a wake scene or to turn off touch.
     */
    public abstract void showTrafficEventAlert(boolean voiceEnabled, String infoId, traffic.TrafficEvent trafficEvent,
            boolean iconBold, trafficinfo.TrafficStatus trafficStatus, WakeScene wakeScene, boolean showTouch);

    /**
     * showRouteSummary calls this with its own arguments, minus the route listener; startTime
     * comes from the caller and is not read from the clock.
     */
    public abstract void showRouteSummaryView(ViewGroup viewGroup, guidance.GuideEvent.GuideEventData guideEventData,
            boolean isHighlightColor, int locateMode, String auditInfoJson, String naviInfoJson,
            String probeExpParams, long startTime, boolean h5CloseEnable, int loadType);

    /**
     * getRoadConditionHolder returns this unchanged.
     */
    public abstract RoadConditionHolder getTrafficConditionHolder();

    /** Shows the route view from now on; a text param means a dynamic route is offered. */
    @Override
    public void showNaviView(ViewGroup container, long locateMode, String selfSpmId, int topMargin,
            int softNaviSwitcher, DiDiNavigationContract.RouteListener routeListener, boolean hasTrafficBar,
            int mapSkinMode, boolean trafficDetailShowSwitcher, boolean showTrafficBar, boolean showCompassView,
            DynamicRouteListener.TextParam textParam, boolean nightToDayEnable, boolean lowSpeedClickEnable) {
        // The chained assignment sets both flags at once.
        navVisible = routeVisible = true;
        // A non-null textParam keeps getNavDynamicViewVisible true until hideNaviView runs.
        dynamicRouteOffered = textParam != null;
        showRouteView(container, locateMode, selfSpmId, topMargin, softNaviSwitcher, hasTrafficBar, mapSkinMode,
                trafficDetailShowSwitcher, showTrafficBar, showCompassView, System.currentTimeMillis(), textParam,
                nightToDayEnable, lowSpeedClickEnable);
    }

    @Override
    public void hideNaviView() {
        // The dynamic-route flag is cleared too, so a later showNaviView must pass a text param
        // again before a dynamic view is reported.
        navVisible = routeVisible = dynamicRouteOffered = false;
    }

    @Override
    public void showOverviewCard(ViewGroup viewGroup, boolean highlight, int locateMode, String orderId,
            String riderId, long startTime, String city, String fromPoiUid,
            DiDiNavigationContract.RouteListener routeListener, boolean useNewStyle) {
        // Showing the overview card changes no flag, so isNavVisible and isRouteVisible keep their
        // earlier values.
        showOrderOverview(viewGroup, highlight, locateMode, orderId, riderId, startTime, city, fromPoiUid, useNewStyle);
    }

    @Override
    public void showRouteSummary(ViewGroup viewGroup, guidance.GuideEvent.GuideEventData guideEventData,
            boolean isHighlightColor, int locateMode, String auditInfoJson, String naviInfoJson,
            String probeExpParams, long startTime, DiDiNavigationContract.RouteListener routeListener,
            boolean h5CloseEnable, int loadType) {
        showRouteSummaryView(viewGroup, guideEventData, isHighlightColor, locateMode, auditInfoJson, naviInfoJson,
                probeExpParams, startTime, h5CloseEnable, loadType);
    }

    /** The alert is shown with no voice wake scene, answered by touch. */
    @Override
    public void showTrafficEvent(boolean voiceEnabled, String infoId, traffic.TrafficEvent trafficEvent,
            boolean iconBold, trafficinfo.TrafficStatus trafficStatus) {
        showTrafficEventAlert(voiceEnabled, infoId, trafficEvent, iconBold, trafficStatus, null, true);
    }

    @Override
    public RoadConditionHolder getRoadConditionHolder() {
        return getTrafficConditionHolder();
    }

    @Override
    public void setRouteProgress(boolean visible, int value) {
        // Only the visibility is passed on and value is not used.
        setProgressVisible(visible);
    }

    @Override
    public boolean isNavVisible() {
        return navVisible;
    }

    @Override
    public boolean isRouteVisible() {
        return routeVisible;
    }

    @Override
    public boolean getNavDynamicViewVisible() {
        // For example, after showNaviView with a text param this is true, and after hideNaviView
        // or showNaviView with a null param it is false.
        return navVisible && dynamicRouteOffered;
    }

    /** While the navigation view is shown, it takes the key events (onKeyDown). */
    @Override
    public boolean isOnKeyDownAction() {
        return navVisible;
    }

    /**
     * The listener is not stored, and no query answer depends on it.
     */
    @Override
    public void setNaviListener(@NonNull navbase.NaviListener naviListener) {
    }

    @Override
    public void setRouteListener(DiDiNavigationContract.RouteListener listener) {
    }

    @Override
    public void setCameraListener(CameraListener listener) {
        // The listener goes to addCameraListener, and nothing is kept in this class.
        addCameraListener(listener);
    }

    @Override
    public void setNavCloseCallback(CloseCallback callback) {
    }

    @Override
    public void setLogoAndScalePresenter(LogoScalePresenter presenter) {
    }

    @Override
    public void setOption(NaviOptions.Option option) {
    }

    @Override
    public void setNaviStatus(NaviStateModel.NaviStatus status) {
    }

    @Override
    public void updateNaviStatus(NaviStateModel.NaviStatus status) {
    }

    @Override
    public void setTitleText(String title) {
        // The title text itself is not passed on; only the title's visibility changes.
        setTitleVisible(true);
    }

    @Override
    public void hideTitle() {
        setTitleVisible(false);
    }

    @Override
    public void setSpeedLimit(int value) {
    }

    @Override
    public void setSpeedRange(int overSpeedOffset, int limitSpeed) {
    }

    /** As the last speed info said. */
    @Override
    public void setSpeedInfo(boolean overspeed, NavSpeedInfo info) {
        // The speed info is not stored; isOverspeed returns only this flag.
        this.overspeed = overspeed;
    }

    @Override
    public boolean isOverspeed() {
        return overspeed;
    }

    @Override
    public void setSignalVisible(boolean visible, int distance) {
    }

    @Override
    public void setPanelStates(boolean allStates, boolean msgAlert, boolean naviInfo, boolean timeSpeed,
            boolean hideArrow) {
    }

    @Override
    public void showNotice(boolean isVoice, String value, int guideType) {
        // guideType is passed on as its decimal string, so 3 becomes "3".
        setNoticeText(isVoice, value, String.valueOf(guideType));
    }

    @Override
    public void showEvent(int iconType, RouteEventInfo eventInfo, String value) {
    }

    @Override
    public void setLaneIndex(int index) {
    }

    @Override
    public void updateBigView(boolean visible, int topMargin) {
        // topMargin is not used; getBigViewVisible returns the last visible value.
        bigViewVisible = visible;
    }

    @Override
    public boolean getBigViewVisible() {
        return bigViewVisible;
    }

    @Override
    public void setNavMjoLayoutVisible(boolean visible) {
        // Stored for getNavMjoLayoutVisible.
        mjoVisible = visible;
    }

    @Override
    public boolean getNavMjoLayoutVisible() {
        return mjoVisible;
    }

    @Override
    public void restoreTrafficBarTo(int value) {
    }

    @Override
    public void hideFloatingButtons() {
    }

    @Override
    public void setMarkerVisible(boolean visible, int carDirection, boolean noTrack) {
    }

    @Override
    public void setGuideStyle(boolean isSoftNavi, int height) {
    }

    @Override
    public void setRecalcEnabled(boolean enabled) {
    }

    @Override
    public void setSummaryText(String tips, String timeText) {
        // Only tips reaches setHintText, and timeText is not used.
        setHintText(tips);
    }
}
