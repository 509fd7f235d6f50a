// Stand-in for the navigation engine's planned route (a renamed package): its points, with the
// length in metres and the time in minutes worked out from straight lines between them.
package o3;

import android.location.Location;

import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

public class NavRoute {
    public static class Node {
        public final LatLng point;

        public Node(LatLng point) {
            this.point = point;
        }
    }

    /** The engine's native handle of the route. */
    public static class NativeRoute {
        private final SWIGTYPE_p_void ptr;

        NativeRoute(long id) {
            ptr = new SWIGTYPE_p_void(id);
        }

        public SWIGTYPE_p_void getRoutePtr() {
            return ptr;
        }
    }

    private final Object engine;
    private final String routeId;
    private final NativeRoute nativeRoute;
    private final List<PassPlace> passPlaces = new ArrayList<>();
    private final LightData lightData = new LightData();
    private final LineStatus lineStatus = new LineStatus();
    private int arrivedIndex = -1;

    public final ArrayList<LatLng> points;
    public long distance;
    /** Minutes. */
    public int time;
    public int etaTimeSecond;
    public long dynamicETA;
    public String distanceInfo;
    public byte[] event;
    public byte[] extendData;
    public LatLng futureTrafficPos;
    public String futureTrafficTag;
    public String futureTrafficTagETA;
    public String futureTrafficToast;
    public int hitRestrictType;
    public LatLng innerRoutePos;
    public String innerRouteValue;
    public boolean isCharge;
    public int lightCnt;
    public aa.PageGuidePicInfo pageGuidePicInfo;
    public List<RouteSectionWithName> roadnames = new ArrayList<>();
    public List<RouteIntersectionInfo> routeIntersectionInfo = new ArrayList<>();
    public List<ClickBlockBubbleParam> blockInfos = new ArrayList<>();
    public String routeTag;
    public ArrayList<aa.ToastInfo> toastList = new ArrayList<>();
    public ArrayList<aa.ToastInfo> toastInfoList = new ArrayList<>();
    public String tollChargePrice = "0";
    public LatLng tollPos;
    public ArrayList<Integer> trafficIndexList = new ArrayList<>();
    public List<y9.TrafficStatus> traffics = new ArrayList<>();

    /** speed in metres per second gives the time. */
    public NavRoute(Object engine, long routeId, List<LatLng> routePoints, float speed) {
        this.engine = engine;
        this.routeId = String.valueOf(routeId);
        this.nativeRoute = new NativeRoute(routeId);
        this.points = new ArrayList<>(routePoints);
        float[] d = new float[1];
        for (int i = 0; i + 1 < points.size(); i++) {
            Location.distanceBetween(points.get(i).latitude, points.get(i).longitude,
                    points.get(i + 1).latitude, points.get(i + 1).longitude, d);
            distance += Math.round(d[0]);
        }
        etaTimeSecond = speed > 0 ? Math.round(distance / speed) : 0;
        dynamicETA = etaTimeSecond;
        time = (etaTimeSecond + 59) / 60;
    }

    public Object getEngine() {
        return engine;
    }

    public String getRouteId() {
        return routeId;
    }

    public NativeRoute getNativeRoute() {
        return nativeRoute;
    }

    public int getArrivedIndex() {
        return arrivedIndex;
    }

    public void setArrivedIndex(int index) {
        arrivedIndex = index;
    }

    public String getAvoidEventId() {
        return null;
    }

    public Node getStartNode() {
        return points.isEmpty() ? null : new Node(points.get(0));
    }

    public Node getEndNode() {
        return points.isEmpty() ? null : new Node(points.get(points.size() - 1));
    }

    public int getInnerRouteCount() {
        return 0;
    }

    public ArrayList<LatLng> getInnerRoutePoints() {
        return new ArrayList<>();
    }

    public String getKeyRoadName() {
        return "";
    }

    public String getStartRoadName() {
        return "";
    }

    public LightData getLightData() {
        return lightData;
    }

    public LineStatus getLineStatus() {
        return lineStatus;
    }

    public int getPassPlaceCount() {
        return passPlaces.size();
    }

    public PassPlace getPassPlace(int i) {
        return i >= 0 && i < passPlaces.size() ? passPlaces.get(i) : null;
    }

    /** One segment between each two points. */
    public int getSegmentCount() {
        return Math.max(points.size() - 1, 0);
    }
}
