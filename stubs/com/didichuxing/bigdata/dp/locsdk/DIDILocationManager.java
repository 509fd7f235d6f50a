// Stand-in for the location SDK's engine: it hands on to Android's LocationManager (so tests set
// fixes through Robolectric's shadow) and wraps each fix as a DIDILocation. While anyone listens it
// runs the location plug-ins registered in META-INF/services and passes their fused fixes on too.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import spi.ServiceLoader;

@SuppressLint("MissingPermission")
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;

    private final Context appContext;
    private final LocationManager system;
    private final Map<DIDILocationListener, LocationListener> listeners = new LinkedHashMap<>();
    private List<DLocationPlugin> plugins;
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
    private boolean useFlp;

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

    /** Same as getInstance (renamed member). */
    public static DIDILocationManager hundredfortyzexxia(Context context) {
        return getInstance(context);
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

    /** Same as getLastKnownLocation (renamed member). */
    public DIDILocation hundredfortycywren() {
        return getLastKnownLocation();
    }

    /** A new default update option (renamed member). */
    public DIDILocationUpdateOption hundredfortydovqzof() {
        return new DIDILocationUpdateOption();
    }

    /** Requests GPS fixes for the listener at the option's interval (renamed member). */
    public synchronized int hundredfortyfgkygbna(final DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (listener == null || listeners.containsKey(listener)) {
            return -1;
        }
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new DIDILocation(location));
            }
        };
        try {
            system.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval().millis, 0f, forward,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return -1;
        }
        listeners.put(listener, forward);
        if (listeners.size() == 1) {
            for (DLocationPlugin plugin : plugins()) {
                plugin.setLocationListener(fusedListener);
                plugin.start();
            }
        }
        return 0;
    }

    /** Stops the listener's updates (renamed member). */
    public synchronized void hundredfortynvssrmaj(DIDILocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            system.removeUpdates(forward);
            if (listeners.isEmpty()) {
                for (DLocationPlugin plugin : plugins()) {
                    plugin.stop();
                    plugin.removeLocationListener(fusedListener);
                }
            }
        }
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
            targets = new ArrayList<>(listeners.keySet());
        }
        for (DIDILocationListener l : targets) {
            l.onLocationChanged(location);
        }
    }

    public void setUseFlp(boolean use) {
        useFlp = use;
    }
}
