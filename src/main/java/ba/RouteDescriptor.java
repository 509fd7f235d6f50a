/*
 * Declares the view that the navigation layer takes of one planned route: its geometry, traffic,
 * time, tolls, lights, way points and display texts. Every method except setRouteProxy only reads.
 */
package ba;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

/** A planned route as the navigation layer reads it. */
public interface RouteDescriptor {
    List<LatLng> getRoutePoints();

    List<y9.TrafficStatus> getTrafficStatus();

    long getDistance();

    long getNativePointer();

    byte[] getExtendData();

    byte[] getTrafficEvent();

    String getRouteId();

    String getRouteTag();

    int getTime();

    List<NavigationNodeDescriptor> getWayPoints();

    String getAvoidEventId();

    /**
     * Returns an ArrayList, while getRoutePoints returns a List, so the two point lists are
     * reached through different types.
     */
    ArrayList<LatLng> getInnerRoutePoints();

    boolean hasRouteProxy();

    String getSource();

    ArrayList<Integer> getTrafficIndexList();

    long getDynamicETA();

    List<RouteSectionWithName> getRoadNames();

    boolean isOffline();

    LineStatus getLineStatus();

    /**
     * The no-argument form and the indexed form below both return a single Light; getLightCount
     * gives the count that goes with the index.
     */
    ba.RouteLightInfo.Light getLightInfo();

    ba.RouteLightInfo.Light getLightInfo(int index);

    int getLightCount();

    String getTollChargePrice();

    boolean isCharge();

    LatLng getTollPos();

    int getDefaultFlag();

    int getFlagAt(int index);

    int getKeyRoadIndex();

    LatLng getStartPoint();

    LatLng getEndPoint();

    /**
     * Returns the same list type as getToastInfoList below; they are separate calls, and nothing
     * here says that they share one list.
     */
    ArrayList<aa.ToastInfo> getToastList();

    ArrayList<aa.ToastInfo> getToastInfoList();

    int getRouteSegmentCount();

    int getHitRestrictType();

    List<ClickBlockBubbleParam> getBlockInfos();

    String getDistanceInfo();

    List<String> getTextList();

    aa.PageGuidePicInfo getPageGuidePicInfo();

    String getStartRoadName();

    int getArrivedIndex();

    String getHintText();

    String getRouteKey();

    String getInnerRouteValue();

    LatLng getInnerRoutePos();

    FutureTrafficDescriptor getFutureTrafficDescriptor();

    List<RouteIntersectionInfo> getRouteIntersectionInfo();

    /**
     * The only setter. hasRouteProxy above is the matching query, and the proxy's two methods
     * return the same types as getRoutePoints and getWayPoints here.
     */
    void setRouteProxy(ba.RouteProxy proxy);

    boolean isTrafficEnabled();

    int getEtaTimeSecond();
}
