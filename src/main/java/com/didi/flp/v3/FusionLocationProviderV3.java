package com.didi.flp.v3;

import android.content.Context;
import android.location.Location;

import app.location.DefaultFusionLocationProvider;
import my.VDRSensorManager;

/**
 * The v3 provider: besides the default behaviour, while started it feeds raw fixes and sensor
 * events to the dead-reckoning engine (LocationDataCenter), whose fused fixes reach the location
 * SDK's plug-ins.
 */
public class FusionLocationProviderV3 extends DefaultFusionLocationProvider {
    private volatile boolean started;

    public FusionLocationProviderV3(Context context) {
        VDRSensorManager.getInstance().init(context);
    }

    @Override
    public void onLocation(Location location) {
        if (started) {
            LocationDataCenter.INSTANCE.onLocationUpdate(new Location(location));
        }
    }

    @Override
    public synchronized void start() {
        if (!started) {
            started = LocationDataCenter.INSTANCE.registerSensorListener();
        }
    }

    @Override
    public synchronized void stop() {
        if (started) {
            started = false;
            LocationDataCenter.INSTANCE.unregisterSensorListener();
        }
    }

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        LocationDataCenter.INSTANCE.updateOrderStage(state);
    }
}
