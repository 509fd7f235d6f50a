// Stand-in for the location SDK's engine: it hands on to Android's LocationManager (so tests set
// fixes through Robolectric's shadow). While anyone listens, each GPS fix goes through the app's
// fused location provider (FusionLocationProvider), whose corrected fix reaches the listeners as a
// DIDILocation; the location plug-ins registered in META-INF/services run too, and their fused
// fixes reach the listeners as well.
package com.didichuxing.bigdata.dp.locsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.location.FusionLocationProvider;
import spi.ServiceLoader;

@SuppressLint("MissingPermission")
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;

    private final Context appContext;
    private final LocationManager system;
    private final Set<DIDILocationListener> listeners = new LinkedHashSet<>();
    private List<DLocationPlugin> plugins;
    private boolean useFlp;
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            FusionLocationProvider provider = FusionLocationProvider.getInstance(appContext);
            provider.onLocation(location);
            provider.onLocationCorrected(location);
        }
    };
    private final DLocationListener fusedListener = new DLocationListener() {
        @Override
        public void onLocationChanged(DLocation fused) {
            Location location = new Location(fused.source);
            location.setLatitude(fused.latitude);
            location.setLongitude(fused.longitude);
            location.setAltitude(fused.altitude);
            location.setAccuracy(fused.accuracy);
            location.setSpeed(fused.speed);
            location.setBearing(fused.bearing);
            location.setTime(fused.time);
            dispatch(new DIDILocation(location));
        }
    };

    private DIDILocationManager(Context context) {
        appContext = context.getApplicationContext();
        system = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager per application (a new application, as in each test, gets a new one). */
    public static DIDILocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            synchronized (DIDILocationManager.class) {
                if (instance == null || instance.appContext != app) {
                    instance = new DIDILocationManager(context);
                }
            }
        }
        return instance;
    }

    /** The manager if one was made, else null. */
    static DIDILocationManager peek() {
        return instance;
    }

    /** The newest fix that any provider holds, or null. */
    public DIDILocation getLastKnownLocation() {
        Location best = null;
        for (String provider : system.getAllProviders()) {
            Location l;
            try {
                l = system.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best == null ? null : new DIDILocation(best);
    }

    /** A new default update option. */
    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    /**
     * Adds the listener. The first one starts GPS updates at its option's
     * interval, the fused provider and the plug-ins; 0 on success, -1 for a listener already
     * added or when GPS cannot be had.
     */
    public synchronized int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (listener == null || listeners.contains(listener)) {
            return -1;
        }
        if (listeners.isEmpty()) {
            try {
                system.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval().millis, 0f, gps,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                return -1;
            }
            FusionLocationProvider provider = FusionLocationProvider.getInstance(appContext);
            provider.setLocationListener(corrected -> dispatch(new DIDILocation(corrected)));
            provider.start();
            for (DLocationPlugin plugin : plugins()) {
                plugin.setLocationListener(fusedListener);
                plugin.start();
            }
        }
        listeners.add(listener);
        return 0;
    }

    /** Removes the listener; the last one stops everything. */
    public synchronized void removeLocationUpdates(DIDILocationListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            system.removeUpdates(gps);
            FusionLocationProvider.getInstance(appContext).stop();
            for (DLocationPlugin plugin : plugins()) {
                plugin.stop();
                plugin.removeLocationListener(fusedListener);
            }
        }
    }

    public void setUseFlp(boolean use) {
        useFlp = use;
    }

    private List<DLocationPlugin> plugins() {
        if (plugins == null) {
            plugins = new ArrayList<>();
            for (DLocationPlugin plugin : ServiceLoader.load(DLocationPlugin.class)) {
                plugins.add(plugin);
            }
        }
        return plugins;
    }

    private void dispatch(DIDILocation location) {
        List<DIDILocationListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (DIDILocationListener l : targets) {
            l.onLocationChanged(location);
        }
    }
}
