/*
 * Declares the operations a navigation engine offers without implementing any of them. They cover
 * route and plan lookups keyed by long ids, guidance state queries, voice and display settings,
 * and calls that push positions, raw data or sensor bytes in. NavigationPlanDescriptor is the
 * element type of getRouteList and also of NavigationPlanResult.lists. setRouteData takes the
 * Route type nested in the same NavigationData class that NavigationPlanResult carries, so a plan
 * result can feed it.
 */
package i3;

import com.didi.hawiinav.core.enlarge.EnlargeModels.Info;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NavigationData.Route;

import java.util.List;

import routematch.MatchedRouteInfo;
import navidata.NaviModels.VoiceInfo;
import route.RouteModels;
import route.RouteModels.NextTurn;
import route.RouteModels.RouteRange;
import route.RouteModels.RouteSection;
import route.RouteModels.RouteSegment;
import route.RouteModels.SectionDetail;
import traffic.RemainTrafficInfo;

public interface NavigationApi {

    /**
     * Keyed by a planId, as are getRouteInfo, getRouteSections, getSegmentDetail and
     * getSectionDetail, while most other long-keyed lookups take a route id, so callers must pass
     * the matching kind of id.
     */
    List<RouteSegment> getRouteSegments(long planId);

    void closeCurrentMJO();

    NavigationPlanDescriptor getRouteInfo(long planId);

    int getRouteLength(long routeId);

    long getSessionId();

    List<Long> getAllRouteIds();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int i);

    RemainTrafficInfo getRemainTrafficInfo(int offset);

    float getTurnDistancePercent();

    List<NavigationPlanDescriptor> getRouteList();

    String getRouteDesc(long curRouteId);

    boolean isRouteValid(long id);

    boolean isNavigating();

    RouteModels.RouteTraffic getRouteTraffic();

    boolean isArrived();

    long getCurrentRouteId();

    NextTurn getNextTurnInfo();

    void setRouteStyle(int i);

    void setRouteOverlay(overlay.RouteOverlay routeOverlay, int i);

    /**
     * Hands the whole progress state over in one call: covered offset, last passed point offset,
     * zoom point and level, offset distance, a second point and an int array.
     */
    void setRouteStatus(int covredOffset, double lastPassedPointOffset, LatLng zoomPoint, int zoomLevel, double offsetDistance, LatLng pvtPoint, int[] values);

    void setRouteTags(long id, List<RouteTagKey> tags);

    String getSdkVersion();

    Info getEnlargedView(String id, boolean isSeparate);

    int getRouteFlag(int index);

    int getRouteSectionCount(long id);

    void clearRouteCache();

    int getRouteCount();

    String getRouteSummary(long id);

    int calcDistance(LatLng point1, LatLng point2);

    void setRouteFlags(long id, boolean en_only, boolean not_compress);

    void setMapLocked(boolean lock);

    NextTurn getRouteTurnInfo();

    int getSectionIndex(long routeId, int pointIndex);

    void updateRouteParams(LatLng start, LatLng dest, int pointIndex, double offsetDistance, int[] covredPointIndexAry);

    RGGPSPoint_t getGpsPoint(long routeId);

    SectionDetail getSegmentDetail(long planId);

    String getRouteIdentifier(long curRouteId);

    void setNaviActive(boolean isActive);

    void setRouteData(List<Route> route);

    void setRouteSelection(int mSelectedIndex);

    void setRouteEnabled(boolean isEnabled);

    int getRouteIndex(long curRouteId);

    void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> trafficEventPoints);

    void resetRouteState();

    RouteRange getRouteRange(LatLng point1, LatLng point2, LatLng point3, LatLng point4);

    String getRouteCode(long id);

    List<RouteSection> getRouteSections(long planId);

    List<LatLng> getRoutePoints();

    String getRouteTitle(long curRouteId);

    long getPlanId();

    /**
     * Besides its int result it receives two int arrays from the caller.
     */
    int getSectionInfo(long routeId, int offset, int[] coveredOffset, int[] notCoveredOffset);

    VoiceInfo getSectionDetail(long planId);

    String getMapVersion();

    int getVoiceStatus(int direction);

    void navPushData(int index, String data);

    /**
     * Takes raw bytes with an index, a length and a flag rather than a parsed model object.
     */
    void feedSensorData(byte[] data, int index, int length, int flag);

    int getPassedCount(long routeId);

    boolean playMannalVoice();

    long getNextRouteId(long routeId);

    int getRouteRank(long id);

    String getStateText();

    void sendActionToNG(int type);

    boolean setDayNight(boolean value);

    void setDynamicRouteState(boolean enabled);

    void setMp3PkgDirName(String name);

    void setNGVoicePlayMode(int mode);

    void setSimTickCountCallBack(boolean simTickCount);

    void setTrafficDialogState(long routeId, boolean value);

    void setVoiceAssistantState(int status);

    void simTickCountIncrease();

    void fillRouteIndexes(long routeID, int[] extraClrManeuverIds);

    /**
     * Uses a swig-generated binding type, as do setTemporaryVoiceType and getGpsPoint.
     */
    void playTemporaryVoice(RGTemporaryVoice_t rgTVoice);

    boolean isSectionPassed(long routeId, int sectionIndex);

    void setVoiceMode(int voiceMode);

    void setRouteMode(int routeMode);

    void setTemporaryVoiceType(RGTemporaryVoiceTypeEnum type);
}
