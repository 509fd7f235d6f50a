/*
 * Adapts a native-backed route object to the route descriptor interface used by the navigation
 * layer. Most getters read one field or method of the wrapped route and fall back to null, 0, -1,
 * false or "0" when the route is null. Coordinates are handed out as newly built LatLng objects
 * rather than the route's own instances. When a route proxy is set and n3.NavParams.DidiTraverId
 * is non-empty, route points and waypoints come from the proxy instead of the route. The
 * descriptor also carries caller-set side data: a source tag, a routing strategy and a
 * string-keyed extras map.
 */
package i3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationPlanDescriptor implements ba.RouteDescriptor {
    public final o3.NavRoute route;
    /**
     * Free-form per-descriptor storage written through putExtra and read through getExtra; a key
     * that was never put reads back as null.
     */
    public Map<String, Object> extras = new HashMap<>();
    public String source;
    public ba.RouteProxy routeProxy = null;
    public RouteStrategy strategy;

    public NavigationPlanDescriptor(o3.NavRoute route) {
        this.route = route;
    }

    /**
     * Captures the raw native address of a SWIG void pointer once, at construction, so
     * getNativePointer can return it as a plain long.
     */
    public static class NativePointer extends SWIGTYPE_p_void {
        public final long pointer;

        public NativePointer(SWIGTYPE_p_void p) {
            pointer = SWIGTYPE_p_void.getCPtr(p);
        }

        public static long getPointer(NativePointer p) {
            return p.pointer;
        }
    }

    /**
     * A null item is reported as -1 for both indices and the light value, and as off for
     * isLightOn.
     */
    public static class LightInfo implements ba.RouteLightInfo.Light {

        public o3.LightData.Item info;

        public LightInfo(o3.LightData.Item info) {
            this.info = info;
        }

        @Override
        public int getStartIndex() {
            return info != null ? info.getStartIndex() : -1;
        }

        @Override
        public int getEndIndex() {
            return info != null ? info.getEndIndex() : -1;
        }

        @Override
        public int getLightValue() {
            return info != null ? info.getLightValue() : -1;
        }

        @Override
        public boolean isLightOn() {
            return info != null ? info.isLightOn() : false;
        }
    }

    /**
     * The proxy branch needs both a proxy and a non-empty traveler id; with a proxy but an empty
     * id, the wrapped route is used.
     */
    @Override
    public List<LatLng> getRoutePoints() {
        // 优先使用代理传过来的routePoints
        if (routeProxy != null && !com.didi.hawaii.utils.StringUtil.isEmpty(n3.NavParams.DidiTraverId)) {
            HWLog.i("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (route == null) {
            return null;
        }
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return null;
        }
        int size = points.size();
        if (size == 0) {
            return null;
        }
        // Null entries are skipped, so the copy can be shorter than route.points; for example, [A,
        // null, B] yields [A, B], and positions after the gap shift by one.
        List<LatLng> copy = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            LatLng p = points.get(i);
            if (p != null) {
                copy.add(new LatLng(p));
            }
        }
        return copy;
    }

    @Override
    public List<y9.TrafficStatus> getTrafficStatus() {
        return route == null ? null : route.traffics;
    }

    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.i("navsdk", "getDistance route==null");
            return 0;
        }
        HWLog.i("navsdk", "getDistance:" + route.distance);
        return route.distance;
    }

    @Override
    public long getNativePointer() {
        // Unwraps the route's native route pointer through NativePointer to obtain its address as
        // a long.
        return NativePointer.getPointer(new NativePointer(route.getNativeRoute()
                .getRoutePtr()));
    }

    @Override
    public byte[] getExtendData() {
        return route == null ? null : route.extendData;
    }

    @Override
    public byte[] getTrafficEvent() {
        return route == null ? null : route.event;
    }

    @Override
    public String getRouteId() {
        return route == null ? null : route.getRouteId();
    }

    @Override
    public String getRouteTag() {
        return route == null ? null : route.routeTag;
    }

    /**
     * Only for a CarNavEngine is the stored time multiplied by 60; for example, route.time 12 is
     * returned as 720, while other engines return 12 unchanged.
     */
    @Override
    public int getTime() {
        if (route == null) {
            HWLog.i("navsdk", "getTime route==null");
            return 0;
        }
        if (route.getEngine() != null &&
                route.getEngine() instanceof com.didi.hawiinav.core.engine.car.CarNavEngine) {
            HWLog.i("navsdk", "getTime:" + (route.time * 60));
            return route.time * 60;
        }
        HWLog.i("navsdk", "getTime:" + route.time);
        return route.time;
    }

    /**
     * The proxy rule is the same as in getRoutePoints. Otherwise each pass place is kept only if
     * its pointIndex is non-negative and its coorIndex addresses an existing route point. The
     * result is an empty list, not null, when every place is rejected.
     */
    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // 优先使用代理传过来的routeNodes
        if (routeProxy != null && !com.didi.hawaii.utils.StringUtil.isEmpty(n3.NavParams.DidiTraverId)) {
            HWLog.i("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (route == null) {
            return null;
        }
        int count = route.getPassPlaceCount();
        if (count <= 0) {
            return null;
        }
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return null;
        }
        int pointSize = points.size();
        if (pointSize == 0) {
            return null;
        }
        List<NavigationNodeDescriptor> result = new ArrayList<NavigationNodeDescriptor>();
        for (int i = 0; i < count; i++) {
            o3.PassPlace place = route.getPassPlace(i);
            if (place != null && place.pointIndex >= 0 &&
                    place.coorIndex < pointSize && place.coorIndex >= 0) {
                NavigationNodeDescriptor item = new NavigationNodeDescriptor();
                item.coorIndex = place.coorIndex;
                item.targetPoint = new LatLng(points.get(place.coorIndex));
                // passPointIndex is the place's position among all pass places, so rejected places
                // leave gaps; with place 1 rejected, the list holds entries with indices 0 and 2.
                item.passPointIndex = i;
                // Places at or before the route's arrived index are marked arrived; for example,
                // an arrived index of 1 flags places 0 and 1, and -1 flags none.
                if (i <= route.getArrivedIndex())
                    item.hasArrived = true;
                item.poiLatLng = place.poiLatlng;
                item.poiName = place.name;
                item.poiUID = place.uid;       //AOI ID
                item.address = place.addr;     //AOI地址
                result.add(item);
            } else if (place == null) {
                HWLog.i("navpass", "navpass null");
            } else {
                HWLog.i("navpass", "passplace in=" + place.pointIndex + ",coor=" + place.coorIndex);
            }
        }
        return result;
    }

    @Override
    public String getAvoidEventId() {
        return route == null ? null : route.getAvoidEventId();
    }

    @Override
    public ArrayList<LatLng> getInnerRoutePoints() {
        return route == null ? null : route.getInnerRoutePoints();
    }

    @Override
    public boolean hasRouteProxy() {
        return routeProxy != null;
    }

    @Override
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    public void putExtra(@NonNull String key, @NonNull Object extra) {
        extras.put(key, extra);
    }

    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        return route == null ? null : route.trafficIndexList;
    }

    @Override
    public long getDynamicETA() {
        return route == null ? 0 : route.dynamicETA;
    }


    @Override
    public List<RouteSectionWithName> getRoadNames() {
        return route == null ? null : route.roadnames;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public LineStatus getLineStatus() {
        return route == null ? null : route.getLineStatus();
    }

    /**
     * Unlike getDistance, which returns 0 for a missing route, this returns -1 so callers can tell
     * a missing route from a zero distance.
     */
    public long getDistanceSafe() {
        if (route == null) {
            return -1L;
        }
        return getDistance();
    }

    @Override
    public ba.RouteLightInfo.Light getLightInfo() {
        // A non-null route must supply light data. A null light item still produces a LightInfo,
        // which then reports -1 and false.
        return route == null ? null : new LightInfo(route.getLightData().getLight());
    }

    @Override
    public ba.RouteLightInfo.Light getLightInfo(int index) {
        return route == null ? null : new LightInfo(route.getLightData().getLight(index));
    }

    @Override
    public int getLightCount() {
        return route == null ? 0 : route.lightCnt;
    }

    @Override
    public String getTollChargePrice() {
        // Without a route the price is the string "0", not null, so callers can display it
        // directly.
        return route == null ? "0" : route.tollChargePrice;
    }

    @Override
    public boolean isCharge() {
        return route == null ? false : route.isCharge;
    }

    @Override
    public LatLng getTollPos() {
        // The toll position is copied only when the route has one; both a missing route and a
        // missing position give null.
        return route == null ? null :
                route.tollPos != null ? new LatLng(route.tollPos) : null;
    }

    @Override
    public int getDefaultFlag() {
        return 0;
    }

    @Override
    public int getFlagAt(int index) {
        throw new RuntimeException();
    }

    @Override
    public int getKeyRoadIndex() {
        throw new RuntimeException();
    }

    @Override
    public LatLng getStartPoint() {
        // Returns a copy of the start node's point, or null when either the route or its start
        // node is missing; getEndPoint follows the same rule.
        return route == null ? null : route.getStartNode() == null ? null :
                new LatLng(route.getStartNode().point);
    }

    @Override
    public LatLng getEndPoint() {
        return route == null ? null : route.getEndNode() == null ? null :
                new LatLng(route.getEndNode().point);
    }

    @Override
    public ArrayList<aa.ToastInfo> getToastList() {
        return route == null ? null : route.toastList;
    }

    @Override
    public ArrayList<aa.ToastInfo> getToastInfoList() {
        return route == null ? null : route.toastInfoList;
    }

    public String getKeyRoadName() {
        if (route == null) {
            HWLog.i("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getKeyRoadName();
    }

    @Override
    public int getRouteSegmentCount() {
        return route == null ? 0 : route.getSegmentCount();
    }

    @Override
    public int getHitRestrictType() {
        return route == null ? 0 : route.hitRestrictType;
    }


    @Nullable
    @Override
    public List<ClickBlockBubbleParam> getBlockInfos() {
        return route == null ? null : route.blockInfos;
    }

    @Override
    public String getDistanceInfo() {
        return route == null ? null : route.distanceInfo;
    }

    @Override
    public List<String> getTextList() {
        throw new RuntimeException();
    }

    @Nullable
    @Override
    public aa.PageGuidePicInfo getPageGuidePicInfo() {
        return route != null ? route.pageGuidePicInfo : null;
    }

    @Override
    public String getStartRoadName() {
        return route == null ? null : route.getStartRoadName();
    }

    @Override
    public int getArrivedIndex() {
        return route == null ? -1 : route.getArrivedIndex();
    }

    public int getInnerRouteCount() {
        return route == null ? -1 : route.getInnerRouteCount();
    }

    @Override
    public String getHintText() {
        return "";
    }

    @Override
    public String getRouteKey() {
        return null;
    }

    @Override
    public String getInnerRouteValue() {
        return route == null ?
                null : route.innerRouteValue != null ?
                route.innerRouteValue : null;
    }

    @Override
    public LatLng getInnerRoutePos() {
        // A stored position is returned only when isValidLatLng accepts it; a position at the
        // origin is logged and treated like a missing one.
        if (route == null) {
            return null;
        }

        if (route.innerRoutePos != null) {
            if (isValidLatLng(route.innerRoutePos)) {
                return new LatLng(route.innerRoutePos);
            } else {
                HWLog.i("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
            }
        }
        return null;
    }

    /**
     * A point is rejected only when both latitude and longitude lie within 0.001 of zero; for
     * example, (0.0005, -0.0002) is rejected and (0.0005, 30.1) is accepted. The point must be
     * non-null.
     */
    public final boolean isValidLatLng(LatLng point) {
        if (Math.abs(point.latitude - 0) < 0.001 && Math.abs(point.longitude - 0) < 0.001) {
            //无效的经纬度
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public FutureTrafficDescriptor getFutureTrafficDescriptor() {
        if (route == null) {
            return null;
        }
        // All three of toast text, tag and position are required; if any is missing, the reason is
        // logged and no descriptor is built.
        if (TextUtils.isEmpty(route.futureTrafficToast)
                || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            HWLog.i("hw", "NavigationPlanDescriptor trafficTag failed:" + route.futureTrafficToast + " tag:"
                    + route.futureTrafficTag + " pos:" + (route.futureTrafficPos == null));
            return null;
        }

        FutureTrafficDescriptor descriptor = new FutureTrafficDescriptor();
        descriptor.toastInfo = route.futureTrafficToast;

        // 占位符处理
        if ("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag)) {
            if (descriptor.toastInfo.contains("<future_traffic_tag_expect_time>")) {
                // The offset is taken as seconds from the current time; an unparsable value counts
                // as 0, which shows the current time.
                int seconds = parseIntOr(route.futureTrafficTagETA, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, seconds);

                // HH:mm gives a 24-hour clock in the device's default time zone; for example, at
                // 14:50 with an ETA of "900", the placeholder becomes "15:05".
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String str = format.format(calendar.getTime());

                descriptor.toastInfo = descriptor.toastInfo.replace("<future_traffic_tag_expect_time>", str);
            }
        }

        descriptor.tagPosition = route.futureTrafficPos;
        descriptor.tagValue = route.futureTrafficTag;
        HWLog.i("hw", "trafficTag " + descriptor.toString());
        return descriptor;
    }

    /**
     * Any exception is caught, including the NumberFormatException thrown for null, blank or
     * non-numeric text, so the fallback d is returned instead of an error.
     */
    public final int parseIntOr(String str, int d) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return d;
        }
    }

    @Nullable
    @Override
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        return route.routeIntersectionInfo;
    }

    @Override
    public void setRouteProxy(ba.RouteProxy proxy) {
        // The log prints true when the proxy is being cleared. Setting null turns hasRouteProxy
        // false and returns point and waypoint queries to the wrapped route.
        HWLog.i("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (proxy == null));
        routeProxy = proxy;
    }

    public void setStrategy(RouteStrategy strategy) {
        this.strategy = strategy;
    }

    public RouteStrategy getStrategy() {
        return strategy;
    }

    @Override
    public boolean isTrafficEnabled() {
        return false;
    }

    @Override
    public int getEtaTimeSecond() {
        // Unlike getTime, this value is passed through unscaled, whatever the engine, and is 0
        // without a route.
        return route == null ? 0 : route.etaTimeSecond;
    }
}
