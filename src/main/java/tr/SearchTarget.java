package tr;

import com.didi.common.map.model.LatLng;

/** The point an address search asks about, and its coordinate system ("wgs84" or "gcj02"). */
public class SearchTarget {
    public LatLng latLng;
    public String coordinateType;

    public SearchTarget(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
