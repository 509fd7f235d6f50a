package geo;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

/** The engine's integer coordinates: x is longitude and y latitude, in millionths of a degree. */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static Point latLngToPoint(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(latLng.latitude * 1e6));
    }

    public static LatLng pointToLatLng(double x, double y) {
        return new LatLng(y / 1e6, x / 1e6);
    }
}
