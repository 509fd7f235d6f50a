/*
 * Computes great-circle distances in meters with the haversine formula on a sphere of radius 6371
 * km, for two point types. A null point on either side yields 0.0 instead of throwing.
 */
package calvirix

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo

object DistanceUtils{

    // Haversine distance in meters
    fun distance(point1: LatLng?, point2: LatLng?): Double {
        return if (point1 != null && point2 != null) {
            val dLat = toRadians(point2.latitude - point1.latitude)
            val dLng = toRadians(point2.longitude - point1.longitude)
            val lat1 = toRadians(point1.latitude)
            val lat2 = toRadians(point2.latitude)
            // For example, points at (0,0) and (0,1) give dLat 0 and dLng ≈ 0.017453 rad, so a ≈
            // 7.615e-5.
            val a = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0) + Math.sin(dLng / 2.0) * Math.sin(dLng / 2.0) * Math.cos(lat1) * Math.cos(lat2)
            // atan2 gives half the central angle, so times 2 times 6371000 m is the arc length;
            // the example above gives about 111195 meters.
            Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2.0 * 6371.0 * 1000.0
        } else {
            0.0
        }
    }

    private fun toRadians(degrees: Double): Double {
        // For example, 180 degrees gives π and 90 gives π/2.
        return degrees * Math.PI / 180.0
    }

    // Haversine distance in meters; the first point's coordinates are read as floats
    fun geoDistance(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        return if (point1 != null && point2 != null) {
            val dLat: Double = toRadians((point2.lat - point1.lat.toFloat().toDouble()))
            val dLng = toRadians(point2.lng - point1.lng.toFloat().toDouble())
            val lat1 = toRadians(point1.lat.toFloat().toDouble())
            val lat2 = toRadians(point2.lat.toFloat().toDouble())
            val a: Double = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0) + Math.sin(dLng / 2.0) * Math.sin(dLng / 2.0) * Math.cos(lat1) * Math.cos(lat2)
            Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2.0 * 6371.0 * 1000.0
        } else {
            0.0
        }
    }
}
