/*
 * Static helpers for departure-point logic. They compare POIs by exact coordinates and display
 * name, singly or against a list, and convert location fixes to LatLng. They also check location
 * permission and city selection, normalise operation names, decide whether a reverse-geocoded POI
 * should update, serialise the connected Wi-Fi entry to JSON, and render a View into a Bitmap. The
 * list searches share isSamePoiLocation and isSamePoiName.
 */
package rs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import util.ContextUtils;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import gs.CityManager;

import java.util.List;

import logging.EventLogger;
import pe0.Log;
import ms.LocationInfo;
import os.PoiModel;

import org.json.JSONException;
import org.json.JSONObject;

import tu.CollectionUtils;

public class PoiUtils {

    /**
     * log() does any work only when this is true.
     */
    public static boolean debugLog;

    /**
     * 是否包含相同的POI
     */
    public static boolean containsSamePoi(List<RpcPoi> poiList, RpcPoi poi) {
        // An empty or null list, or a null poi, returns false. Otherwise the first entry at the
        // exact same coordinates returns true.
        if (CollectionUtils.isEmpty(poiList) || poi == null) {
            return false;
        }

        for (RpcPoi p : poiList) {
            if (isSamePoiLocation(p, poi)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 定位信息转成LatLng
     */
    public static LatLng toLatLng(LocationInfo latLng) {
        if (latLng == null) {
            return null;
        }
        // Altitude is carried over as the third argument; the source field name longtitude is used
        // as declared.
        return new LatLng(latLng.latitude, latLng.longtitude, latLng.altitude);
    }

    public static boolean hasCoarseLocationPermission(@NonNull Context context) {
        // The application context is used for the check, so the caller's Activity is not needed
        // beyond obtaining it.
        int result = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean containsSamePoiEntry(List<PoiModel> poiList, RpcPoi poi) {
        if (CollectionUtils.isEmpty(poiList) || poi == null) {
            return false;
        }

        for (PoiModel p : poiList) {
            // Null models are skipped. A model whose getPoi() is null fails the location check
            // instead of throwing.
            if (p != null && isSamePoiLocation(p.getPoi(), poi)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSameCityAsSelected() {
        String currentCity = CityManager.getInstance().getCurrentCityId();
        String selectedCity = com.didi.sdk.map.mappoiselect.DepartureState.getInstance().getSelectedCityId();
        // currentCity is dereferenced, so it must be non-null; a null selected city simply gives
        // false.
        if (currentCity.equals(selectedCity)) {
            return true;
        }

        return false;
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo wifiInfo) {
        JSONObject json = new JSONObject();
        // The wifi mac is stored under "bssid". A JSONException is swallowed, so a partly filled
        // object can be returned.
        try {
            json.put("bssid", wifiInfo.mac);
            json.put("ssid", wifiInfo.ssid);
            json.put("level", wifiInfo.level);
            json.put("time_diff", wifiInfo.time_diff);
        } catch (JSONException e) {
            // do nothing
        }
        return json.toString();
    }

    public static void log(String TAG, String msg) {
        if (debugLog) {
            StringBuilder sb = new StringBuilder();
            sb.append("---dev2019---").append(msg);
        }
    }

    /**
     * 操作类型规范化
     *
     * @param defValue 无法识别时返回的值
     * @param oper 操作类型
     * @return 规范化操作类型
     */
    public static String normalizeOperation(String defValue, String oper) {
        // A null oper throws NullPointerException from the string switch. For example, "sug_poi"
        // gives "rec_poi", "change_city" gives "drag_map", "back_to_loc" gives "follow_location",
        // and anything unlisted returns defValue.
        switch (oper) {
            case "rec_poi":
            case "sug_poi":
                return "rec_poi";
            case "change_city":
            case "tab_to_firstpage":
            case "bubble_to_firstpage":
            case "drag_map":
                return "drag_map";
            case "back_to_loc":
            case "follow_location":
                return "follow_location";
            default:
                return defValue;
        }
    }

    public static String getAppChannelCode(Context context) {
        // A null context gives "", which is distinct from the "1" returned for an unrecognised
        // package.
        if (context == null) {
            return "";
        }
        Context applicationContext = context.getApplicationContext();
        String packageName = ContextUtils.getPackageName(applicationContext);
        String result = "1";
        // Two specific package names map to "2" and "3"; every other package keeps "1".
        switch (packageName) {
            case "com.sdu.didi.gsui":
                result = "2";
                break;
            case "com.didi.es.psngr":
                result = "3";
                break;
        }
        return result;
    }

    public static boolean isSamePoiName(RpcPoi l, RpcPoi r) {
        // Both display names must be non-empty, so two POIs with empty names are not considered
        // the same.
        if (l != null
                && l.base_info != null
                && r != null
                && r.base_info != null
                && !TextUtils.isEmpty(l.base_info.displayname)
                && !TextUtils.isEmpty(r.base_info.displayname)) {
            return l.base_info.displayname.equals(r.base_info.displayname);
        }
        return false;
    }

    /**
     * 获取当前距离变化计算出来的吸附距离
     */
    public static float getCurrentAdsorbRate() {
        // The rate follows the current drag count held by DepartureState: 0, 1 or more drags
        // select different remote ranges.
        return MapLevelConfig
                .getAdsorbRate(com.didi.sdk.map.mappoiselect.DepartureState.getInstance()
                        .getMapDragTimes());
    }


    public static boolean isAllowDisplayInVisitorMode(@NonNull Context context, boolean isLocationSwitchOpen, boolean hasAddedDepartureMarker) {
        // The permission result is only logged. The return value depends only on the switch being
        // open and no marker having been added yet. For example, (true, false) gives true.
        boolean isHasLocationPermission = PoiUtils.hasCoarseLocationPermission(context);
        Log.d("departure", "isAllowDisplayInVisitorMode isVisitMode = " + isLocationSwitchOpen
                + " ，isHasLocationPermission=" + isHasLocationPermission
                + "， isHasAddDepartureMarker= )" + hasAddedDepartureMarker);
        boolean z = isLocationSwitchOpen && !hasAddedDepartureMarker;
        return z;
    }

    public static Bitmap captureView(final View view) {
        if (view == null) {
            return null;
        }

        view.setDrawingCacheEnabled(true);
        // The layout params are replaced with RelativeLayout WRAP_CONTENT. Measuring with
        // UNSPECIFIED lets the view take its natural size before it is laid out at the origin.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap is the view's own drawing cache, which stays enabled afterwards.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    public static float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 判断POI是否在同一位置
     */
    public static boolean isSamePoiLocation(RpcPoi l, RpcPoi r) {
        // Unlike isSamePoiName, base_info is not null-checked here, so both POIs must have it.
        // Coordinates are compared with exact double equality, with no tolerance.
        return l != null && r != null && l.base_info.lat == r.base_info.lat && l.base_info.lng == r.base_info.lng;
    }


    /**
     * 根据操作类型判断是否要更新起点地址
     *
     * @return 是否要更新
     */
    public static boolean shouldUpdateRgeoPoi(String operation, RpcPoi svrPoi, RpcPoi toastPoi) {
        EventLogger.log("departurestore", "updateRgeoPoi op:" + operation);
        boolean needUpdate = false;
        // The "default" operation updates only when both POIs are null. Otherwise only the six
        // listed operations update. "rec_poi" and "sug_poi" give false, and the POIs are not
        // consulted.
        if (svrPoi == null && toastPoi == null && TextUtils.equals(operation, "default")) {
            return true;
        }
        // 以下操作类型需要更新
        if (TextUtils.equals(operation, "follow_location")
                || TextUtils.equals(operation, "back_to_loc")
                || TextUtils.equals(operation, "drag_map")
                || TextUtils.equals(operation, "change_city")
                || TextUtils.equals(operation, "bubble_to_firstpage")
                || TextUtils.equals(operation, "tab_to_firstpage")) {
            needUpdate = true;
        }

        return needUpdate;
    }

    public static String getConnectedWifiJson() {
        String result = "";
        // The list is iterated directly, so it must be non-null. The first connected entry wins,
        // and "" is returned if none is connected.
        List<LocDataDef.LocWifiInfo> wifiInfoList = DIDILocBusinessHelper.getInstance().getWifiInfoList();
        for (LocDataDef.LocWifiInfo wifiInfo : wifiInfoList) {
            if (wifiInfo != null && wifiInfo.connect) {
                result = wifiInfoToJson(wifiInfo);
                break;
            }
        }
        return result;
    }

    /**
     * 是否同时包含相同位置及名称的POI
     */
    public static boolean containsSamePoiAndName(List<RpcPoi> poiList, RpcPoi poi) {
        if (CollectionUtils.isEmpty(poiList) || poi == null) {
            return false;
        }

        for (RpcPoi p : poiList) {
            // An entry must match both the exact coordinates and the non-empty display name.
            if (isSamePoiLocation(p, poi) && isSamePoiName(p, poi)) {
                return true;
            }
        }
        return false;
    }
}
