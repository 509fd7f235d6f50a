package gs;

import com.didi.sdk.business.api.LocationService;

/** The city that the driver is in now. */
public final class CityManager {
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    /** The located city's id, or "" before any city is known. */
    public String getCurrentCityId() {
        String id = LocationService.getInstance().getCityId();
        return id == null ? "" : id;
    }
}
