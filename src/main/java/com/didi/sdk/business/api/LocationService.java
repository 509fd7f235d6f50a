/*
 * Keeps the latest fix given to updateLocation, plus a city id. Lookups prefer that fix and
 * otherwise scan LocationManager's enabled providers on every call. Both fields are volatile, so a
 * value set on one thread is seen by readers on other threads.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The driver's last location and city. A fix that the location layer hands in wins; else the
 * newest last-known fix of Android's LocationManager. No fix gives 0.0 coordinates.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    private volatile Location last;
    private volatile String cityId = "";

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /**
     * A null location is ignored and the earlier fix stays; once a fix is set, nothing clears it.
     */
    public void updateLocation(Location location) {
        if (location != null) {
            last = location;
        }
    }

    public void setCityId(String cityId) {
        // Null becomes an empty string, so getCityId never returns null.
        this.cityId = cityId == null ? "" : cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public Location getLastLocation() {
        Location l = last;
        return l != null ? l : lastKnown();
    }

    public double getLat() {
        Location l = getLastLocation();
        return l == null ? 0.0 : l.getLatitude();
    }

    public double getLng() {
        Location l = getLastLocation();
        return l == null ? 0.0 : l.getLongitude();
    }

    private static Location lastKnown() {
        Context context = AppHolder.getInstance().getAppContext();
        if (context == null) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Keeps the newest fix by time: fixes from two providers at 1000 and 2000 ms give
                // the one at 2000.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Without permission the scan stops, and the newest fix found so far, possibly null,
            // is returned.
            AppLogger.getInstance().warn("no location permission");
        }
        return best;
    }
}
