/*
 * Computes the great-circle distance between two longitude/latitude points with the spherical law
 * of cosines, and tests whether two LatLng values match exactly or within a small tolerance.
 */
package rs;

import com.didi.common.map.model.LatLng;

public class GeoDistanceUtils {
    public static double DEG_TO_RAD = 0.01745329252;
    public static double EARTH_RADIUS = 6370693.5;

    /**
     * Arguments are longitude first, then latitude, for each point; swapping them gives a wrong
     * distance with no error.
     */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = latitude1 * DEG_TO_RAD;
        double radLon1 = longitude1 * DEG_TO_RAD;

        double radLat2 = latitude2 * DEG_TO_RAD;
        double radLon2 = longitude2 * DEG_TO_RAD;

        // Rounding can push this cosine slightly past ±1 for identical or antipodal points, and
        // acos would then return NaN.
        double cosValue = Math.sin(radLat1) * Math.sin(radLat2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLon1 - radLon2);
        // 限制在 acos 的定义域内
        if (cosValue > 1) {
            cosValue = 1;
        } else if (cosValue < -1) {
            cosValue = -1;
        }
        // The central angle in radians times EARTH_RADIUS gives the arc length in the same unit as
        // EARTH_RADIUS.
        double distance = EARTH_RADIUS * Math.acos(cosValue);
        return distance;
    }

    public static boolean isSameLatLngApprox(final LatLng latLng1, final LatLng latLng2) {
        if (latLng1 != null && latLng2 != null) {
            if (isApproxEqual(latLng1.latitude, latLng2.latitude) && isApproxEqual(latLng1.longitude, latLng2.longitude)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameLatLngExact(final LatLng latLng1, final LatLng latLng2) {
        if (latLng1 != null && latLng2 != null) {
            if (latLng1.latitude == latLng2.latitude && latLng1.longitude == latLng2.longitude) {
                return true;
            }
        }
        return false;
    }

    public static boolean isApproxEqual(double a, double b) {
        // The tolerance is a float literal widened to double, so it is close to 1e-5 degrees but
        // not exact. For example, 39.900000 and 39.900008 differ by 8e-6 and count as equal.
        return Math.abs(a - b) <= 1.0E-5f;
    }
}
