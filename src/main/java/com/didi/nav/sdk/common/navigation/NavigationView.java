/*
 * Defines the operations a full navigation screen offers to the code driving it. Show methods
 * receive a host ViewGroup plus display switches for the navigation panel, overview card or route
 * summary. Setters push live guidance such as road names, speed, lanes, cameras and traffic into
 * the view, and listener and callback setters let the view report back. Queries return current
 * visibility and formatted ETA text. It extends navbase.NaviView, so implementations also owe that
 * type's members; behaviour, state and call order are left to implementations.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import navmodel.RouteEventInfo;

import guidance.CameraListener;
import guidance.SpeedCamera;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

import navstate.NaviStateModel;

public interface NavigationView extends navbase.NaviView {

    void setRouteProgress(boolean visible, int value);

    boolean isNavVisible();

    void setNaviListener(@NonNull navbase.NaviListener naviListener);

    void setTitleText(String title);

    void setSpeedLimit(int value);

    /**
     * Receives a RouteListener alongside the container and display flags, as showOverviewCard and
     * showRouteSummary do; setRouteListener offers a separate way to supply one.
     */
    void showNaviView(ViewGroup container, long locateMode, String selfSpmId, int topMargin, int softNaviSwitcher,
                      DiDiNavigationContract.RouteListener routeListener, boolean hasTrafficBar,
                      int mapSkinMode, boolean trafficDetailShowSwitcher, boolean showTrafficBar,
                      boolean showCompassView, DynamicRouteListener.TextParam textParam,
                      boolean nightToDayEnable, boolean lowSpeedClickEnable);

    void setSignalVisible(boolean visible, int distance);

    void setPanelStates(boolean allStates, boolean msgAlert, boolean naviInfo, boolean timeSpeed, boolean hideArrow);

    void setRouteListener(DiDiNavigationContract.RouteListener listener);

    /**
     * Unlike setNoticeText, which takes a free-form extra string, this takes an int guideType
     * together with the voice flag and text.
     */
    void showNotice(boolean isVoice, String value, int guideType);

    void hideTitle();

    boolean isRouteVisible();

    void setLaneIndex(int index);

    void showTrafficEvent(boolean voiceEnabled, String infoId, traffic.TrafficEvent trafficEvent,
                          boolean iconBold, trafficinfo.TrafficStatus trafficStatus);

    void showOverviewCard(ViewGroup viewGroup, boolean highlight, int locateMode, String orderId, String riderId,
                          long startTime, String city, String fromPoiUid,
                          DiDiNavigationContract.RouteListener routeListener, boolean useNewStyle);

    void setNightMode(boolean isNightMode);

    void setNavStarted(boolean startStatus);

    void setRoadName(String roadName, boolean isCompressed);

    void hideNaviInfo();

    void showEvent(int iconType, RouteEventInfo eventInfo, String value);

    void setLaneVisible(boolean visible);

    void updateBigView(boolean visible, int topMargin);

    boolean getBigViewVisible();

    int getBigmodeTopMargin();

    String getEDAText();

    String getETAText();

    String getFormatETAText();

    boolean getNavDynamicViewVisible();

    /**
     * Read counterpart of setNavMjoLayoutVisible declared further down.
     */
    boolean getNavMjoLayoutVisible();

    View getRealNavigationView();

    com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder getRoadConditionHolder();

    void setLaneInfo(boolean visible, int count, boolean pass);

    void removeExitPadding();

    void setCameraVisible(boolean visible);

    void hideCarIcon();

    void setCameraEnabled(boolean enabled);

    void restoreTrafficBarTo(int value);

    void hideWarning();

    void setWarningText(String text);

    void hideServiceArea();

    void showHighwayFacilities(ArrayList<NavHighwayFacility> list);

    void setMapScale(int scale);

    void setGuideStateListener(guidance.GuideStateListener listener);

    /**
     * The offset comes before the limit, so the two int arguments are easy to swap by mistake;
     * neither declares a unit.
     */
    void setSpeedRange(int overSpeedOffset, int limitSpeed);

    void restoreView();

    void setServiceAreaText(String value);

    void setSafeDriveVisible(boolean visible);

    void setCongestionLevel(int level);

    void hideSpeedLimit();

    void setExitVisible(boolean visible);

    void hideFloatingButtons();

    void showSpeedCameras(ViewGroup viewGroup, boolean isAnim, List<SpeedCamera> cameras, String cameraEventClickUrl);

    boolean isCruising();

    boolean isRouteMatch(String originPointsStr);

    void setMarkerVisible(boolean visible, int carDirection, boolean noTrack);

    void hideExit();

    void showServiceAreas(ArrayList<NavHighwayFacility> list);

    View getMarkedView(View src);

    void setZoomLevel(int zoomLevel, int carLevelY, float scale);

    void setRouteIcons(Bitmap start, Bitmap end);

    void attachView(View view);

    void setAutoZoom(boolean autoZoom);

    void setGuideStyle(boolean isSoftNavi, int height);

    void setTrafficBarMode(boolean visible, int mode);

    void hideTrafficBar();

    void setRecalcEnabled(boolean enabled);

    void showTrafficCause(TrafficCauseInfo trafficCauseInfo);

    /**
     * Shares its parameter type with updateNaviStatus; nothing here says how the two differ, so
     * check the implementation before choosing one.
     */
    void setNaviStatus(NaviStateModel.NaviStatus status);

    void setNoticeText(boolean isVoice, String value, String extra);

    void clearRoute();

    void setSpeedInfo(boolean overspeed, NavSpeedInfo info);

    void setRouteEventListener(guidance.RouteEventListener listener);

    void setVoiceEnabled(boolean enabled);

    void setCompassVisible(boolean visible);

    boolean isOnKeyDownAction();

    void hideAlert();

    void hideNaviView();

    void hideRouteInfo();

    void onDestroy();

    /**
     * By the Android key convention, returning true signals that the event was consumed and stops
     * further dispatch.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void setCameraListener(CameraListener listener);

    void setIsAllowNaviOverspeedAnim(boolean value);

    void setIsAllowVoiceAssist(boolean value);

    void setLogoAndScalePresenter(com.didi.nav.sdk.common.widget.full.LogoScalePresenter presenter);

    void setNavCloseCallback(com.didi.nav.sdk.common.widget.full.CloseCallback callback);

    void setNavMjoLayoutVisible(boolean visible);

    void setNavigationClickListener(DiDiNavigationContract.ViewContract.ClickListener listener);

    void setOption(NaviOptions.Option option);

    void updateNaviStatus(NaviStateModel.NaviStatus status);

    boolean isOverspeed();

    /**
     * Audit, navigation and probe data arrive as raw strings, so implementations own their parsing
     * and any handling of malformed input.
     */
    void showRouteSummary(ViewGroup viewGroup, guidance.GuideEvent.GuideEventData guideEventData,
                          boolean isHighlightColor, int locateMode, String auditInfoJson, String naviInfoJson,
                          String probeExpParams, long startTime, DiDiNavigationContract.RouteListener routeListener,
                          boolean h5CloseEnable, int loadType);

    void setSummaryText(String tips, String timeText);
}
