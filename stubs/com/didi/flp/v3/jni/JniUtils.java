// Stand-in for the fused-location SDK's native dead-reckoning engine (not rebuilt): the sensor,
// order and route inputs are taken and dropped; while started it passes each fix on as the fused
// fix, marked as coming from dead reckoning, with low confidence above 50 m of accuracy.
package com.didi.flp.v3.jni;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public final class JniUtils {
    private static boolean started;

    private JniUtils() {
    }

    public static synchronized void initWrapper(int mode, boolean debug, boolean minSystem, boolean useGnss,
                                                int fusionVersion, boolean is84) {
        started = false;
    }

    public static synchronized void startVDR() {
        started = true;
    }

    public static synchronized void stopVDR() {
        started = false;
    }

    public static void setEphFilePath(String path) {
    }

    public static void setDeviceModel(String model) {
    }

    public static void updateOrderStage(int stage) {
    }

    public static void startOrder(int flag, String id) {
    }

    public static void setNaviStop(int flag) {
    }

    public static void infcode(String sensorEvent) {
    }

    public static void infcodeByGroup(String sensorGroup) {
    }

    public static void setGNSSMeasurements(String measurements) {
    }

    public static void updateRgBytes(byte[] data, int length) {
    }

    public static void updateRouteIds(long[] allRouteIds, long current) {
    }

    public static void updateWifiLocation(DidiWifiLocation wifi) {
    }

    public static void updateLocation(Location location) {
        DLocation fused;
        synchronized (JniUtils.class) {
            if (!started) {
                return;
            }
            fused = new DLocation();
            fused.latitude = location.getLatitude();
            fused.longitude = location.getLongitude();
            fused.altitude = location.getAltitude();
            fused.accuracy = location.getAccuracy();
            fused.speed = location.getSpeed();
            fused.bearing = location.getBearing();
            fused.time = location.getTime();
            fused.source = DIDILocation.SOURCE_FLP_VDR;
            DLocationExtraVDRInfo vdr = new DLocationExtraVDRInfo();
            vdr.lowConfidenceStatus = location.getAccuracy() > 50 ? 1 : 0;
            fused.putDLocationExtra(vdr);
        }
        NativeUtils.deliver(fused);
    }
}
