package cz

import coord.CoordConverter

/** WGS-84 to the app's GCJ-02 frame; returns {longitude, latitude}, the altitude is not moved. */
object CoordinateTransform {
    @JvmStatic
    fun transform(lng: Double, lat: Double, altitude: Double): DoubleArray = CoordConverter.convert(lng, lat)
}
