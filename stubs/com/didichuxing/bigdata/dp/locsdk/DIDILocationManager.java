// Stand-in for the location SDK's engine: it hands on to Android's LocationManager (so tests set
// fixes through Robolectric's shadow) and wraps each fix as a DIDILocation.
package com.didichuxing.bigdata.dp.locsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;

    private final LocationManager system;
    private final Map<DIDILocationListener, LocationListener> listeners = new HashMap<>();
    private boolean useFlp;

    private DIDILocationManager(Context context) {
        system = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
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
        return 0;
    }

    /** Stops the listener's updates (renamed member). */
    public synchronized void hundredfortynvssrmaj(DIDILocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            system.removeUpdates(forward);
        }
    }

    public void setUseFlp(boolean use) {
        useFlp = use;
    }
}
