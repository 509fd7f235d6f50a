// Stand-in for the map SDK's LatLng value (the navigation map's flavour).
package com.didi.map.outer.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(LatLng other) {
        this(other.latitude, other.longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng p = (LatLng) o;
        return Double.compare(latitude, p.latitude) == 0 && Double.compare(longitude, p.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
