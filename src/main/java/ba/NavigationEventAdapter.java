/*
 * Implements every NavigationListener callback with an empty body, plus getDisplayMode returning
 * 0, so a subclass can be passed wherever a NavigationListener is expected. No state is kept and
 * no call order is assumed: each method ignores its arguments and returns at once. The parameter
 * types tie the listener to the other types here, such as AttachResult and MatchResultInfo for
 * matching, LocationPoint for position updates and CameraDescriptor lists for camera and facility
 * events.
 */
package ba;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience adapter that implements all methods as empty,
 * so you only need to override the ones you care about.
 */
public class NavigationEventAdapter implements NavigationListener {

    /**
     * Because every body below is empty, an event whose method a subclass does not override is
     * dropped silently; nothing here logs or forwards it.
     */
    @Override
    public void onRouteLinksUpdated(String routeId, ArrayList<Integer> linkIds, ArrayList<Integer> linkTypes) {}
    @Override
    public void onRouteSegmentIdsUpdated(ArrayList<Integer> segIds, ArrayList<Integer> segTypes) {}
    @Override
    public void onRouteSegmentsUpdated(List<route.RouteSegment> segments) {}
    @Override
    public void onRoutePointsUpdated(String routeId, ArrayList<Integer> indices, ArrayList<LatLng> points) {}
    @Override
    public void onViaPointsUpdated(ArrayList<Integer> indices, ArrayList<LatLng> points) {}
    /**
     * NavigationInfo also arrives through onSegmentInfoUpdated and onLaneChanged; each is a
     * separate no-op, so handling one does not cover the others.
     */
    @Override
    public void onRouteInfoUpdated(String routeId, NavigationInfo info) {}
    @Override
    public void onVisibilityChanged(boolean visible, route.RouteSegment source) {}
    /**
     * The only non-void callback: it returns 0 for every argument, null included, since mode is
     * never read; a subclass needing another value must override it.
     */
    @Override
    public int getDisplayMode(navmodel.DisplayInfo mode) { return 0; }
    @Override
    public void onLocationUpdated(LocationPoint location) {}
    @Override
    public void onEventCodeReceived(String routeId, int eventCode) {}
    /**
     * fromRouteId is a long but toRouteId a String, so an override comparing them must convert one
     * side; MultiRouteController.getAllRouteIds also yields Long ids.
     */
    @Override
    public void onRouteSwitched(long fromRouteId, String toRouteId) {}
    @Override
    public void onGuidanceInfoUpdated(guide.GuidanceInfo info) {}
    @Override
    public void onSegmentInfoUpdated(NavigationInfo segment) {}
    @Override
    public void onGuidanceStopped() {}
    @Override
    public void onTimestampsUpdated(String routeId, int type, long[] timestamps) {}
    @Override
    public void onRoadNameVisibilityChanged(boolean visible) {}
    @Override
    public void onLaneGuideToggled(boolean enabled) {}
    @Override
    public void onLaneChanged(int type, NavigationInfo channel) {}
    /**
     * Items are CameraDescriptor, whose equals ignores index and distance, so deduplicating with
     * equals or a HashSet merges descriptors that differ only there.
     */
    @Override
    public void onLaneInfoUpdated(boolean success, int version, List<CameraDescriptor> cameras) {}
    @Override
    public void onLaneVisibilityChanged(boolean visible, navmodel.LaneInfo view) {}
    @Override
    public void onLaneGuideCleared() {}
    @Override
    public void onNavigationStopped() {}
    /**
     * Both arguments are mutable public-field objects; an override that stores them keeps
     * references rather than snapshots, so any later change to those objects shows through.
     */
    @Override
    public void onMatchResult(String routeId, AttachResult attachResult, MatchResultInfo matchResult) {}
    @Override
    public void onLocationMatched(navmodel.LocationMatch agpsResult, int rssi) {}
    @Override
    public void onTrafficRefreshed() {}
    @Override
    public void onTrafficSectionChanged(int originalType, NavTrafficSection section) {}
    @Override
    public void onSpeedInfoUpdated(NavSpeedInfo speedInfo) {}
    @Override
    public void onTrafficSegmentsUpdated(@Nullable NavTrafficSectionSegments segments) {}
    @Override
    public void onSimulationStarted() {}
    @Override
    public void onRerouteFinished() {}
    @Override
    public void onRouteStarted() {}
    @Override
    public void onCompassChanged(boolean visible) {}
    @Override
    public void onNavigationResumed() {}
    @Override
    public void onRouteRefreshed() {}
    @Override
    public void onLostVoicesCleared() {}
    @Override
    public void onOverspeedChanged(boolean overspeed) {}
    @Override
    public void onLostVoicesUpdated(NavLostVoicesInfo voicesInfo) {}
    @Override
    public void onStateChanged(route.RouteSegment source, boolean state) {}
    /**
     * onArrivalInfo and onArrivalEventShown both receive NavArrivedEventBackInfo; the latter adds
     * a description string.
     */
    @Override
    public void onArrivalInfo(NavArrivedEventBackInfo info) {}
    @Override
    public void onSetTrafficEvent(List<Long> trafficIds) {}
    @Override
    public void onRouteSearchFailed() {}
    @Override
    public void onParallelRoadUpdated(ParallelRoadInfo parallelRoadInfo) {}
    @Override
    public void onGpsRecovered() {}
    @Override
    public void onNoParkEvent(parking.NoParkEvent noParkEvent) {}
    @Override
    public void onMuteChanged(boolean muted) {}
    @Override
    public void onTurnInfoUpdated(int direction, String distanceText) {}
    @Override
    public void onRouteRefreshedTime(long refreshTime) {}
    @Override
    public void onDestinationReached(LatLng point) {}
    @Override
    public void onEtaRefreshed() {}
    @Override
    public void onHighwayFacilitiesUpdated(ArrayList<NavHighwayFacility> facilities) {}
    @Override
    public void onFacilitiesUpdated(ArrayList<NavHighwayFacility> facilities) {}
    @Override
    public void onRouteSwitching() {}
    @Override
    public void onStateCleared() {}
    @Override
    public void onRouteGuideHidden() {}
    /**
     * Single camera events come here, while onExploreCameraEvent and onFacilityListUpdated receive
     * lists of the same CameraDescriptor type.
     */
    @Override
    public void onCameraEvent(CameraDescriptor camera) {}
    @Override
    public void onDriverYaw(DriverYawReason reason) {}
    @Override
    public void onTrafficVisibilityChanged(boolean visible) {}
    @Override
    public void onStreetViewShown(StreetViewOfDest dest) {}
    @Override
    public void onBubbleClicked(@NonNull ClickBlockBubbleParam param) {}
    @Override
    public void onRerouteStarted() {}
    @Override
    public void onVoiceEnabledChanged(boolean enabled) {}
    @Override
    public void onArrivalEventShown(String desc, NavArrivedEventBackInfo info) {}
    @Override
    public void onSilentModeChanged() {}
    @Override
    public void onProgressChanged(int progress) {}
    @Override
    public void onTrafficCauseUpdated(TrafficCauseInfo causeInfo) {}
    @Override
    public void onTrafficResult(NavigationTrafficResult result) {}
    @Override
    public void onNavigationPaused() {}
    @Override
    public void onBinaryReceived(String type, byte[] data, boolean isGzip) {}
    @Override
    public void onToastShown(String message) {}
    @Override
    public void onTipToggled(String tip, boolean enabled) {}
    @Override
    public void onCountdownShown(String tip, int seconds) {}
    @Override
    public void onAlertShown(String alert) {}
    @Override
    public void onNoticeShown(String notice) {}
    @Override
    public void onMessageShown(String message) {}
    /**
     * onNavigationAborted, onNavigationStopped and onGuidanceStopped are distinct callbacks;
     * overriding one does not catch the others.
     */
    @Override
    public void onNavigationAborted() {}
    @Override
    public void onExploreCameraEvent(ArrayList<CameraDescriptor> cameras) {}
    @Override
    public void onFacilityListUpdated(String routeId, ArrayList<CameraDescriptor> facilities) {}
    @Override
    public void onRemoteDataReceived(com.didi.navi.outer.json.RemoteData data) {}
    @Override
    public void onSpeedLimitChanged(int speedLimit) {}
    @Override
    public void onIndicatorChanged(int type) {}
    @Override
    public void onBroadcastChanged(boolean enabled) {}
    @Override
    public void onMessageUpdated(String message) {}
    @Override
    public void onBroadcastStopped() {}
    @Override
    public void onRetryRequested() {}
    /**
     * count is a separate argument; nothing here checks it against the size of descriptors.
     */
    @Override
    public void onTrafficLightsUpdated(String routeId, List<RouteDescriptor> descriptors, int count) {}
    @Override
    public void onBannerShown(String text, Drawable icon, int type) {}
    @Override
    public void onTextUpdated(String text) {}
    @Override
    public void onRouteCleared() {}
    @Override
    public void onCameraDataUpdated(navmodel.CameraData data) {}
    @Override
    public void onImageUpdated(@Nullable String key, @Nullable Drawable drawable) {}
    @Override
    public void onRouteRecalculated() {}
    @Override
    public void onIconUpdated(String iconId, Drawable drawable) {}
    @Override
    public void onSpeedDisplayChanged(String speed, int color) {}
    @Override
    public void onStatusTextChanged(String status, String info) {}
    @Override
    public void onSoundChanged(boolean enabled) {}
    /**
     * Last of the no-op callbacks; a new abstract NavigationListener method needs an empty
     * override added here too, or this concrete class stops compiling.
     */
    @Override
    public void onSwitchStateChanged(boolean on) {}
}
