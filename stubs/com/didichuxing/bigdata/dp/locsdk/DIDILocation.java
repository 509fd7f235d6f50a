// Stand-in for the location SDK's fix: a copy of an Android Location with the SDK's source and type.
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

public class DIDILocation {
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_FLP_VDR = "flp-vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp-inertial";

    private final Location location;
    private final String source;

    public DIDILocation(Location location) {
        this.location = new Location(location);
        this.source = location.getProvider();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public String getSource() {
        return source;
    }

    /** 0 for a coordinate fix (the only kind that this stand-in makes). */
    public int getLocationType() {
        return 0;
    }

    public long getTime() {
        return location.getTime();
    }

    /** Whether the fix holds a usable coordinate. */
    public boolean isEffective() {
        return !(getLatitude() == 0 && getLongitude() == 0)
                && Math.abs(getLatitude()) <= 90 && Math.abs(getLongitude()) <= 180;
    }

    @Override
    public String toString() {
        return "DIDILocation{" + getLatitude() + "," + getLongitude() + ", acc=" + getAccuracy()
                + ", source=" + source + ", time=" + getTime() + "}";
    }
}
