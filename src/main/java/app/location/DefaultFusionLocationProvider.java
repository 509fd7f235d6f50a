/*
 * Receives the fusion provider's callbacks, but only corrected locations are acted on:
 * onLocationCorrected copies the incoming Location, converts its longitude and latitude through
 * GeoConverter and passes the copy to the listener stored by setLocationListener. Every other
 * callback and lifecycle method does nothing. The mode reported by getMode is whatever setState
 * last stored, isReady always answers false and getLinkInfo always returns null. setLogInterface
 * writes the given logger into the shared static LogUtils.mLogInterface, so the last call wins for
 * every user of LogUtils.
 */
package app.location;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

import com.didi.flp.utils.LogUtils;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import geo.GeoConverter;
import com.didi.sdk.logging.LoggerFactory;

import java.util.Map;

public class DefaultFusionLocationProvider extends FusionLocationProvider {

    /**
     * Stays -1 until setState is called; getMode returns this value, and setMode leaves it
     * unchanged.
     */
    public int state = -1;
    public LocationCallback locationListener;

    @Override
    public void onTimeSync(long[] pair, long clientOffset) {
    }

    @Override
    public void onTimeOffset(long timestamp) {
    }

    @Override
    public void onPath(GeoPoint[] steps) {
    }

    @Override
    public void onLinkInfo(VDRLinkInfo points) {
    }

    @Override
    public void onLocation(Location location) {
    }

    @Override
    public void onWifiLocation(DidiWifiLocation org) {
    }

    @Override
    public void onGpsStatus(GpsStatus status, long timestamp) {
    }

    @Override
    public void onGnssStatus(GnssStatus status, long timestamp) {
    }

    @Override
    public void onSensorData(long timestamp, String data) {
    }

    @Override
    public void onLocationCorrected(Location location) {
        // With no listener registered, the corrected location is dropped without being copied.
        if (locationListener != null) {
            Location cache;
            // On API level 25 and below the copy is guarded, and a failure is logged and leaves
            // cache null; newer levels copy without a guard.
            if (Build.VERSION.SDK_INT <= 25) {
                try {
                    cache = new Location(location);
                } catch (Exception e) {
                    LoggerFactory.getLogger("FusionLocationProvider", "flp").errorFormatted("cloneLocation fail:" + e.getMessage());
                    cache = null;
                }
            } else {
                cache = new Location(location);
            }
            // The listener receives a copy, so the caller's Location keeps its original
            // coordinates; a failed copy means no callback at all.
            if (cache != null) {
                // Convert the copied coordinates before handing them to the listener
                double[] lngLat = GeoConverter.convert(cache.getLongitude(), cache.getLatitude(),
                        cache.getAltitude());
                // Only the first two converted values are written back, and the altitude on the
                // copy is left as it was.
                cache.setLongitude(lngLat[0]);
                cache.setLatitude(lngLat[1]);
                locationListener.onLocationChanged(cache);
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onExtras(boolean enabled, Map<String, String> options) {
    }

    @Override
    public void onRawData(byte[] data) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onEvent(int code, String event, String message) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public VDRLinkInfo getLinkInfo() {
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setOnlineListener(OnlineStatus.Callback onlineListener) {
    }

    @Override
    public void setSource(int source) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public int getMode() {
        return state;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setLocationListener(LocationCallback locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void setLogInterface(LogInterface listener) {
        // The logger is stored in a static field, so it is shared process-wide rather than held by
        // this instance.
        LogUtils.mLogInterface = listener;
    }

    @Override
    public void setTunnelStatus(int status) {
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }
}
