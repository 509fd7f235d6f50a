/*
 * Moves the map camera to a LatLng, either at once or with a 100 ms animation, optionally forcing
 * zoom 18. It also posts a delayed task that hooks the departure marker's animation-finish
 * callback. When that animation ends, the task refreshes the POI model only if the map centre is
 * still within the approximate tolerance of the POI's coordinates.
 */
package rs;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.MainThreadHandler;

import dr.LogFactory;

public class MapCameraHelper {
    public static final String TAG = "MapCameraHelper";

    public static void moveToLatLng(Map map, LatLng latLng) {
        moveCamera(map, latLng, true, false);
    }

    public static void moveCamera(Map map, LatLng latLng, boolean isAnim, boolean hasZoomVal) {
        if (latLng == null || map == null) {
            return;
        }
        // Any running camera animation is stopped first, so it cannot keep moving the camera away
        // from the new target.
        map.stopAnimation();
        if (!isAnim) {
            if (hasZoomVal) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else {
            LogFactory.getLogger(TAG).info("animateCamera " + latLng);
            LatLng centerBefore = map.getCameraPosition().target;
            LogFactory.getLogger(TAG).info("map center before moveCamera:" + centerBefore);
            if (hasZoomVal) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            }
            // This is read right after the animation is started, not after it completes.
            LatLng centerAfter = map.getCameraPosition().target;
            LogFactory.getLogger(TAG).info("map center after moveCamera:" + centerAfter);
        }
    }

    /**
     * After delay on the main thread, the task only registers a listener; the refresh happens
     * later, when the marker reports that its animation has finished. poiModel, its POI and
     * base_info are dereferenced without checks and must be non-null by then. Registering again
     * replaces nothing here; that behaviour depends on the marker.
     */
    public static void scheduleMarkerFinishCheck(final Map map, final HpDepartureMarker departureMarker, final os.PoiModel poiModel, long delay) {
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查Marker动画是否完全执行
                if (departureMarker != null) {
                    departureMarker.setAnimationFinishListener(new DepartureMarkerView.AnimationFinishListener() {
                        @Override
                        public void onFinish() {
                            LatLng latLng = new LatLng(poiModel.getPoi().base_info.lat, poiModel.getPoi().base_info.lng);
                            // 和地图中心点距离小于标志值
                            LatLng mapCenter = map.getCameraPosition().target;
                            // A null centre skips the refresh. A centre that has drifted more than
                            // about 1e-5 degrees in latitude or longitude also skips it, as does
                            // shouldRefresh() returning false.
                            if (mapCenter != null &&
                                    GeoDistanceUtils.isSameLatLngApprox(latLng, mapCenter)) {
                                if (poiModel.shouldRefresh()) {
                                    poiModel.refresh();
                                }
                            }
                        }
                    });
                }
            }
        }, delay);
    }
}
