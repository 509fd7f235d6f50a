/*
 * Supplies a navigation view that draws nothing and keeps nothing: each override has an empty body
 * or returns a fixed default (false, 0, -1 or null), and the constructor only hands its Context to
 * NavigationViewBase. There are no fields, so no state is shared between calls and the methods can
 * be called in any order, any number of times. Callers get no visible change and no guidance data
 * back, and none of these overrides ever invokes a listener. Code using it must therefore cope
 * with the null, false and zero results rather than assume a live view.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import guidance.CameraListener;
import guidance.SpeedCamera;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation view whose operations do nothing and whose queries return empty defaults.
 */
public class DefaultNavigationView extends NavigationViewBase {

    /**
     * Only forwards the Context to NavigationViewBase; this class declares no fields, so there is
     * nothing else to initialise.
     */
    public DefaultNavigationView(Context context) {
        super(context);
    }

    @Override
    public void hideGuide() {}

    /**
     * Returns -1 while the other int queries here return 0, so a caller testing count > 0 sees no
     * lanes, but one testing count == 0 does not.
     */
    @Override
    public int getLaneCount() {
        return -1;
    }

    @Override
    public void showGuide() {}

    @Override
    public void setHintText(String text) {}

    @Override
    public void setBubbleCount(int count) {}

    @Override
    public void hideCompassView() {}

    @Override
    public boolean isGuiding() {
        return false;
    }

    @Override
    public void setBroadcastType(int type) {}

    @Override
    public void hideOverlay() {}

    @Override
    public void setBroadcastEnabled(boolean enabled) {}

    @Override
    public void showBubble() {}

    @Override
    public void hideBubble() {}

    @Override
    public void setTimeText(String value, String unit) {}

    /**
     * The container and every order parameter are ignored; nothing is added to viewGroup, so the
     * caller's layout stays exactly as it was.
     */
    @Override
    public void showOrderOverview(ViewGroup viewGroup, boolean highlight, int locateMode, String orderId,
            String riderId, long startTime, String city, String fromPoiUid, boolean useNewStyle) {}

    @Override
    public void showTrafficEventAlert(boolean voiceEnabled, String infoId, traffic.TrafficEvent trafficEvent,
            boolean iconBold, trafficinfo.TrafficStatus trafficStatus, WakeScene wakeScene, boolean showTouch) {}

    @Override
    public void setStatusText(String text, int remainTime) {}

    /**
     * Reports 0 whatever was passed to setStatusText earlier, because that remainTime argument is
     * never stored.
     */
    @Override
    public int getRemainTime() {
        return 0;
    }

    /**
     * The listener is dropped rather than stored, so it never receives camera events from this
     * view.
     */
    @Override
    public void addCameraListener(CameraListener listener) {}

    /**
     * A height of 0 means any layout offset a caller derives from the panel adds nothing.
     */
    @Override
    public int getPanelHeight() {
        return 0;
    }

    @Override
    public void hideHintText() {}

    @Override
    public void setNightMode(boolean isNightMode) {}

    @Override
    public void showGuideView(ViewGroup guideContainer, boolean hasTrafficBar, long flags, String selfSpmId,
            String selfId, int softNaviSwitcher, String orderId, long startTime) {}

    @Override
    public void setNavStarted(boolean startStatus) {}

    /**
     * Returns null, so callers must check the holder before using it.
     */
    @Override
    public com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder getTrafficConditionHolder() {
        return null;
    }

    @Override
    public void setRoadName(String roadName, boolean isCompressed) {}

    @Override
    public void setProgressColors(int topColor, int endColor, int progressIcon) {}

    @Override
    public void hideNaviInfo() {}

    @Override
    public void setMarker(boolean visible, int marker, boolean update) {}

    @Override
    public void setLaneVisible(boolean visible) {}

    @Override
    public void setTitleVisible(boolean visible) {}

    @Override
    public void hideBubbleView() {}

    @Override
    public int getBigmodeTopMargin() {
        return 0;
    }

    /**
     * Like getETAText and getFormatETAText below, this returns null rather than an empty string;
     * Java string concatenation would print it as "null", so check it before display.
     */
    @Override
    public String getEDAText() {
        return null;
    }

    @Override
    public String getETAText() {
        return null;
    }

    @Override
    public String getFormatETAText() {
        return null;
    }

    /**
     * No real view exists; callers that add this result to a hierarchy or measure it need a null
     * check first.
     */
    @Override
    public View getRealNavigationView() {
        return null;
    }

    @Override
    public void setLaneInfo(boolean visible, int count, boolean pass) {}

    @Override
    public void removeExitPadding() {}

    @Override
    public void setCameraVisible(boolean visible) {}

    @Override
    public void hideCarIcon() {}

    @Override
    public void setCameraEnabled(boolean enabled) {}

    @Override
    public void hideWarning() {}

    @Override
    public void setSignalEnabled(boolean enabled) {}

    @Override
    public void setWarningText(String text) {}

    @Override
    public void hideServiceArea() {}

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> list) {}

    @Override
    public void setMapScale(int scale) {}

    /**
     * Like the other listener setters in this class, it keeps no reference, so registering,
     * replacing or clearing a listener has no effect.
     */
    @Override
    public void setGuideStateListener(guidance.GuideStateListener listener) {}

    @Override
    public void resetTrafficContent() {}

    @Override
    public void restoreView() {}

    @Override
    public void setServiceAreaText(String value) {}

    @Override
    public void setSafeDriveVisible(boolean visible) {}

    @Override
    public void setCongestionLevel(int level) {}

    @Override
    public void showSmallMapTraffic() {}

    @Override
    public void hideSpeedLimit() {}

    @Override
    public void setExitVisible(boolean visible) {}

    /**
     * The camera list is never read, so null, empty and full lists all behave the same.
     */
    @Override
    public void showSpeedCameras(ViewGroup viewGroup, boolean isAnim, List<SpeedCamera> cameras,
            String cameraEventClickUrl) {}

    @Override
    public boolean isCruising() {
        return false;
    }

    /**
     * Returns false for every input, including null, without parsing originPointsStr.
     */
    @Override
    public boolean isRouteMatch(String originPointsStr) {
        return false;
    }

    @Override
    public void setTrafficTip(boolean visible, int type, String text) {}

    @Override
    public void hideExit() {}

    @Override
    public void showServiceAreas(ArrayList<NavHighwayFacility> list) {}

    /**
     * Returns null rather than src, so a caller cannot rely on getting its own view back.
     */
    @Override
    public View getMarkedView(View src) {
        return null;
    }

    @Override
    public void setZoomLevel(int zoomLevel, int carLevelY, float scale) {}

    @Override
    public void setRouteIcons(Bitmap start, Bitmap end) {}

    @Override
    public void attachView(View view) {}

    @Override
    public void setAutoZoom(boolean autoZoom) {}

    @Override
    public void setTrafficBarMode(boolean visible, int mode) {}

    @Override
    public void hideTrafficBar() {}

    @Override
    public void showTrafficCause(TrafficCauseInfo trafficCauseInfo) {}

    @Override
    public void hideTopBar() {}

    @Override
    public void setProgressVisible(boolean isVisible) {}

    @Override
    public void refreshView() {}

    @Override
    public void setNoticeText(boolean isVoice, String value, String extra) {}

    @Override
    public void clearRoute() {}

    @Override
    public void setSpeedInfo(boolean overspeed, NavSpeedInfo info) {}

    @Override
    public void setRouteEventListener(guidance.RouteEventListener listener) {}

    @Override
    public void setVoiceEnabled(boolean enabled) {}

    @Override
    public void setCompassVisible(boolean visible) {}

    @Override
    public void setGuideState(boolean visible, boolean hasTraffic) {}

    @Override
    public void hideAlert() {}

    @Override
    public void setRouteBarMode(boolean isMjoNew, int orderState, boolean exposure) {}

    @Override
    public void setTrafficVisible(boolean visible, boolean animate) {}

    @Override
    public void showBubbleView() {}

    @Override
    public void showHintText() {}

    @Override
    public void setEtaText(boolean visible, String eta, boolean highlight) {}

    @Override
    public void setHighlightEnabled(boolean enabled) {}

    @Override
    public void setGuideVisible(boolean isVisible, boolean hasTraffic, boolean isUpdateSmallMapTraffic) {}

    @Override
    public void hideRouteInfo() {}

    /**
     * Reports the hint view as not gone even though showHintText and hideHintText change nothing.
     */
    @Override
    public boolean isHintViewGone() {
        return false;
    }

    /**
     * Empty because no listener or view is held, so there is nothing to release.
     */
    @Override
    public void onDestroy() {}

    @Override
    public void onExploreCameraEvent(List<navmodel.ExploreCamera> list) {}

    /**
     * Returning false leaves the key event unconsumed, following the Android convention, so it
     * passes on to the next handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void hideMapView() {}

    @Override
    public void showMapView() {}

    @Override
    public void setCompassEnabled(boolean enabled) {}

    /**
     * Nothing is inflated into routeContainer; all display flags and the text parameter are
     * ignored.
     */
    @Override
    public void showRouteView(ViewGroup routeContainer, long locateMode, String selfSpmId, int topMargin,
            int softNaviSwitcher, boolean hasTrafficBar, int mapSkinMode, boolean trafficDetailShowSwitcher,
            boolean showTrafficBar, boolean showCompassView, long startTime, DynamicRouteListener.TextParam textParam,
            boolean nightToDayEnable, boolean lowSpeedClickEnable) {}

    /**
     * Always false, so any flow that waits for this to become true before acting will not proceed
     * with this view.
     */
    @Override
    public boolean isRouteReady() {
        return false;
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean value) {}

    @Override
    public void setIsAllowVoiceAssist(boolean value) {}

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.ViewContract.ClickListener listener) {}

    @Override
    public void setCarOrientation(boolean isCarOrientation) {}

    @Override
    public void hideTrafficEventAlert() {}

    @Override
    public void setFullscreen(boolean isFullscreen) {}

    @Override
    public void setDescription(String text) {}

    /**
     * The guide event data and JSON strings are not parsed, so malformed input raises no error
     * here.
     */
    @Override
    public void showRouteSummaryView(ViewGroup viewGroup, guidance.GuideEvent.GuideEventData guideEventData,
            boolean isHighlightColor, int locateMode, String auditInfoJson, String naviInfoJson,
            String probeExpParams, long startTime, boolean h5CloseEnable, int loadType) {}

    @Override
    public void setTrafficContent(String text) {}

    /**
     * Stays false even after setLaneVisible(true), because that visibility argument is not kept.
     */
    @Override
    public boolean isLaneVisible() {
        return false;
    }

    @Override
    public void hideTrafficDetail() {}

    @Override
    public void showTrafficDetail() {}
}
