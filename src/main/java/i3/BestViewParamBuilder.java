/*
 * Builds the JSON request string for a best-view calculation. It reads the map's screen corners,
 * has the engine compute a vision result over them, then joins distance, tracking, vision-mode,
 * speed, time, next-turn and repair-route fields. Any missing input gives "{}".
 */
package i3;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.NaviUtils;
import com.didi.map.outer.model.LatLng;

import navimodel.NaviData;
import navistate.CameraState;
import routematch.MatchedRouteInfo;

public final class BestViewParamBuilder {
    /**
     * Returned whenever a required input or the vision result is absent.
     */
    public static final String EMPTY_JSON = "{}";

    public static String build(NaviMapView map, NaviEngine naviEngine, boolean cameraFollowing,
                               CameraState naviFlag, MatchedRouteInfo matchedRouteInfo) {
        if (map == null || naviEngine == null || naviFlag == null) {
            return EMPTY_JSON;
        }

        LatLng[] bounds = map.getScreenBounds();
        // Four corners are needed. A null or shorter array gives the empty object.
        if (bounds == null || bounds.length < 4) {
            return EMPTY_JSON;
        }

        NaviData.VisionResult visionResult = naviEngine.computeBestVision(bounds[0], bounds[1], bounds[2], bounds[3]);
        NaviData.SegmentInfo segmentInfo = naviEngine.getCurrentSegment();
        if (visionResult == null) {
            return EMPTY_JSON;
        }

        // With no matched route info, the speed is sent as 0.
        float carSpeed = (matchedRouteInfo == null) ? 0.f : matchedRouteInfo.getSpeed();
        // Field order is fixed by the concatenation. Example: interact true with distance 120,
        // cameraFollowing false, and pitch and view mode both 1 gives bestVisionDist 120,
        // trackingMode 1 and visionMode 1. Any other mode pair gives visionMode 0.
        String req = "{"
                + "\"bestVisionDist\":" + ((visionResult.interact) ? visionResult.distance : 0)
                + ",\"trackingMode\":" + (!cameraFollowing ? 1 : 0)
                + ",\"visionMode\":" + ((naviFlag.getPitchMode() == 1 && naviFlag.getViewMode() == 1) ? 1 : 0)
                + ",\"curSpeed\":" + carSpeed
                + ",\"timestamp\":" + HWSystem.currentTime() / 1000
                + ",\"nextTurnDist\":" + ((segmentInfo != null) ? segmentInfo.segmentLeftDistance : 0)
                + ",\"repairRoute\":" + ((NaviUtils.isRepairRoute()) ? 1 : 0)
                + "}";

        HWLog.info("BestViewParam", "interaction=" + visionResult.pos + ", isInteract=" + visionResult.interact + ", nextTurnDist="
                + ((segmentInfo == null) ? "null" : segmentInfo.segmentLeftDistance));

        return req;
    }
}
