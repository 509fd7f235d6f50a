package com.didi.sdk.business.api;

/** Holds the map search set-up; the map module asks it for the driver's info. */
public final class MapService {

    private static final MapService INSTANCE = new MapService();
    private volatile MapConfig config;

    public static MapService getInstance() {
        return INSTANCE;
    }

    public void init(MapConfig config) {
        this.config = config;
    }

    public MapConfig getConfig() {
        return config;
    }

    /** The driver's info now, or null before init. */
    public Object getDriverInfo() {
        MapConfig c = config;
        return c == null || c.getDriverInfoProvider() == null ? null : c.getDriverInfoProvider().getDriverInfo();
    }
}
