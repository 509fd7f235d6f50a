package geo;

import coord.CoordConverter;

/** Moves a WGS-84 fix into the app's GCJ-02 frame; the altitude is not changed by that move. */
public final class GeoConverter {
    private GeoConverter() {
    }

    /** Returns {longitude, latitude}. */
    public static double[] convert(double lng, double lat, double altitude) {
        return CoordConverter.convert(lng, lat);
    }
}
