/*
 * Defines the callback and control surface of a fusion location provider and hands out one
 * process-wide instance of it. getInstance builds that instance lazily under double-checked
 * locking on the volatile instance field. Once built, the same object is returned on every later
 * call. The ApolloProxy V3 flag decides the implementation: the V3 provider, which is built with
 * the Context, or DefaultFusionLocationProvider, which ignores it. The constants give integer
 * codes for tunnel status and order state, for use with setTunnelStatus and setState.
 */
package app.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.flp.utils.ApolloProxy;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import java.util.Map;

public abstract class FusionLocationProvider {

    /**
     * Tunnel codes run from 0 to 2: exited, about to enter, inside.
     */
    public static final int TUNNEL_STATUS_EXIT = 0;
    public static final int TUNNEL_STATUS_READY = 1;
    public static final int TUNNEL_STATUS_IN = 2;

    /**
     * Order-state codes run from 0 to 6 and follow a driver's order from online through pickup and
     * destination, with 6 for cancellation.
     */
    public static final int ORDER_STATE_DRIVER_ONLINE = 0;
    public static final int ORDER_STATE_DRIVER_OFFLINE = 1;
    public static final int ORDER_STATE_GET_ORDER = 2;
    public static final int ORDER_STATE_ARRIVE_PICKUP = 3;
    public static final int ORDER_STATE_PICKUP_PASSENGERS = 4;
    public static final int ORDER_STATE_ARRIVE_DESTINATION = 5;
    public static final int ORDER_STATE_CANCEL = 6;

    public static final int LOC_ERROR_NO_RESULT = 0;

    /**
     * Volatile so that a thread skipping the synchronized block never sees a partly built
     * provider.
     */
    public static volatile FusionLocationProvider instance;

    public static FusionLocationProvider getInstance(Context context) {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // racing first callers from both constructing one.
        if (instance == null) {
            synchronized (FusionLocationProvider.class) {
                if (instance == null) {
                    // The flag is read only at first construction, so changing it later does not
                    // switch the already chosen implementation.
                    if (ApolloProxy.getInstance().isV3Enabled()) {
                        instance = new com.didi.flp.v3.FusionLocationProviderV3(context);
                        LogHelper.INSTANCE.log("[FusionLocationProvider] getInstance => v3");
                    } else {
                        instance = new DefaultFusionLocationProvider();
                        LogHelper.INSTANCE.log("[FusionLocationProvider] getInstance => Default");
                    }
                }
            }
        }
        return instance;
    }

    public abstract void onTimeSync(long[] pair, long clientOffset);

    public abstract void onTimeOffset(long timestamp);

    public abstract void onPath(GeoPoint[] steps);

    public abstract void onLinkInfo(VDRLinkInfo points);

    public abstract void onLocation(Location location);

    public abstract void onWifiLocation(DidiWifiLocation org);

    public abstract void onGpsStatus(GpsStatus status, long timestamp);

    public abstract void onGnssStatus(GnssStatus status, long timestamp);

    public abstract void onSensorData(long timestamp, String data);

    public abstract void onLocationCorrected(Location location);

    public abstract void onStatusChanged(int status);

    public abstract void onExtras(boolean enabled, Map<String, String> options);

    public abstract void onRawData(byte[] data);

    public abstract void onMessage(String message);

    public abstract void onEvent(int code, String event, String message);

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract VDRLinkInfo getLinkInfo();

    public abstract void reset();

    @Deprecated
    public abstract void setOnlineListener(OnlineStatus.Callback onlineListener);

    public abstract void setSource(int source);

    public abstract void setMode(int mode);

    public abstract int getMode();

    public abstract boolean isReady();

    public abstract void setLocationListener(LocationCallback locationListener);

    public abstract void setLogInterface(LogInterface listener);

    public abstract void setTunnelStatus(int status);

    public abstract void setState(int state);
}
