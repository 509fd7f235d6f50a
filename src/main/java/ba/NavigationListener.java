/*
 * Declares the callbacks through which the navigation engine pushes route, guidance, lane,
 * traffic, camera, voice and display updates to the navigation view. Every method but
 * getDisplayMode returns void, so the flow is one-way, and none has a default body, so an
 * implementer must provide all of them. Several callbacks carry a route id string that ties the
 * update to one route.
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

/** The navigation engine's events, as the navigation view hears them. */
public interface NavigationListener {
    /**
     * Both lists hold boxed Integer values, so elements can be null and must be unboxed with care.
     */
    void onRouteLinksUpdated(String routeId, ArrayList<Integer> linkIds, ArrayList<Integer> linkTypes);

    void onRouteSegmentIdsUpdated(ArrayList<Integer> segIds, ArrayList<Integer> segTypes);

    void onRouteSegmentsUpdated(List<route.RouteSegment> segments);

    void onRoutePointsUpdated(String routeId, ArrayList<Integer> indices, ArrayList<LatLng> points);

    void onViaPointsUpdated(ArrayList<Integer> indices, ArrayList<LatLng> points);

    void onRouteInfoUpdated(String routeId, NavigationInfo info);

    void onVisibilityChanged(boolean visible, route.RouteSegment source);

    /**
     * The only callback that returns a value: the implementer answers with an int display mode for
     * the given display info.
     */
    int getDisplayMode(navmodel.DisplayInfo mode);

    void onLocationUpdated(LocationPoint location);

    void onEventCodeReceived(String routeId, int eventCode);

    void onRouteSwitched(long fromRouteId, String toRouteId);

    void onGuidanceInfoUpdated(guide.GuidanceInfo info);

    void onSegmentInfoUpdated(NavigationInfo segment);

    void onGuidanceStopped();

    void onTimestampsUpdated(String routeId, int type, long[] timestamps);

    void onRoadNameVisibilityChanged(boolean visible);

    void onLaneGuideToggled(boolean enabled);

    void onLaneChanged(int type, NavigationInfo channel);

    /**
     * The camera list uses CameraDescriptor from this package, the same type that onCameraEvent
     * and onExploreCameraEvent deliver.
     */
    void onLaneInfoUpdated(boolean success, int version, List<CameraDescriptor> cameras);

    void onLaneVisibilityChanged(boolean visible, navmodel.LaneInfo view);

    void onLaneGuideCleared();

    void onNavigationStopped();

    void onMatchResult(String routeId, AttachResult attachResult, MatchResultInfo matchResult);

    void onLocationMatched(navmodel.LocationMatch agpsResult, int rssi);

    void onTrafficRefreshed();

    void onTrafficSectionChanged(int originalType, NavTrafficSection section);

    void onSpeedInfoUpdated(NavSpeedInfo speedInfo);

    /**
     * Marked Nullable, so an implementation must handle a null segments argument here.
     */
    void onTrafficSegmentsUpdated(@Nullable NavTrafficSectionSegments segments);

    void onSimulationStarted();

    void onRerouteFinished();

    void onRouteStarted();

    void onCompassChanged(boolean visible);

    void onNavigationResumed();

    void onRouteRefreshed();

    void onLostVoicesCleared();

    void onOverspeedChanged(boolean overspeed);

    void onLostVoicesUpdated(NavLostVoicesInfo voicesInfo);

    void onStateChanged(route.RouteSegment source, boolean state);

    void onArrivalInfo(NavArrivedEventBackInfo info);

    void onSetTrafficEvent(List<Long> trafficIds);

    void onRouteSearchFailed();

    void onParallelRoadUpdated(ParallelRoadInfo parallelRoadInfo);

    void onGpsRecovered();

    void onNoParkEvent(parking.NoParkEvent noParkEvent);

    void onMuteChanged(boolean muted);

    void onTurnInfoUpdated(int direction, String distanceText);

    void onRouteRefreshedTime(long refreshTime);

    void onDestinationReached(LatLng point);

    void onEtaRefreshed();

    /**
     * Takes the same list type as onFacilitiesUpdated below; the two are separate callbacks, so
     * handling one does not cover the other.
     */
    void onHighwayFacilitiesUpdated(ArrayList<NavHighwayFacility> facilities);

    void onFacilitiesUpdated(ArrayList<NavHighwayFacility> facilities);

    void onRouteSwitching();

    void onStateCleared();

    void onRouteGuideHidden();

    void onCameraEvent(CameraDescriptor camera);

    void onDriverYaw(DriverYawReason reason);

    void onTrafficVisibilityChanged(boolean visible);

    void onStreetViewShown(StreetViewOfDest dest);

    /**
     * Annotated NonNull, unlike the Nullable arguments elsewhere in this interface, so
     * implementations may read it without a null check.
     */
    void onBubbleClicked(@NonNull ClickBlockBubbleParam param);

    void onRerouteStarted();

    void onVoiceEnabledChanged(boolean enabled);

    void onArrivalEventShown(String desc, NavArrivedEventBackInfo info);

    void onSilentModeChanged();

    void onProgressChanged(int progress);

    void onTrafficCauseUpdated(TrafficCauseInfo causeInfo);

    void onTrafficResult(NavigationTrafficResult result);

    void onNavigationPaused();

    /**
     * The data arrives as raw bytes labelled by a type string, with isGzip as a separate flag
     * about their encoding.
     */
    void onBinaryReceived(String type, byte[] data, boolean isGzip);

    void onToastShown(String message);

    void onTipToggled(String tip, boolean enabled);

    void onCountdownShown(String tip, int seconds);

    void onAlertShown(String alert);

    void onNoticeShown(String notice);

    void onMessageShown(String message);

    void onNavigationAborted();

    void onExploreCameraEvent(ArrayList<CameraDescriptor> cameras);

    void onFacilityListUpdated(String routeId, ArrayList<CameraDescriptor> facilities);

    void onRemoteDataReceived(com.didi.navi.outer.json.RemoteData data);

    void onSpeedLimitChanged(int speedLimit);

    void onIndicatorChanged(int type);

    void onBroadcastChanged(boolean enabled);

    void onMessageUpdated(String message);

    void onBroadcastStopped();

    void onRetryRequested();

    /**
     * The count arrives as its own argument beside the descriptor list rather than being taken
     * from the list's size.
     */
    void onTrafficLightsUpdated(String routeId, List<RouteDescriptor> descriptors, int count);

    void onBannerShown(String text, Drawable icon, int type);

    void onTextUpdated(String text);

    void onRouteCleared();

    void onCameraDataUpdated(navmodel.CameraData data);

    /**
     * Both arguments are Nullable, so an implementation must handle a missing key, a missing
     * drawable, or both.
     */
    void onImageUpdated(@Nullable String key, @Nullable Drawable drawable);

    void onRouteRecalculated();

    void onIconUpdated(String iconId, Drawable drawable);

    /**
     * The color arrives as a plain int beside the speed text.
     */
    void onSpeedDisplayChanged(String speed, int color);

    void onStatusTextChanged(String status, String info);

    void onSoundChanged(boolean enabled);

    /**
     * Gives the new on or off state as a boolean rather than asking the implementer to query it.
     */
    void onSwitchStateChanged(boolean on);
}
